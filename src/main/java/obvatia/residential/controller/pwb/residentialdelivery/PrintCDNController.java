/*
 * Prints a client delivery note. doPrint checks, in order, that a note was set, that the session
 * holds a language and that a matching form print configuration exists. It then builds the report
 * URL and wraps it, with printer and user-session details, into a GenericLPSDTO. That DTO is sent
 * through the injected print manager, and doPrint waits for the answer on the returned queue. Each
 * failure raises an Exception whose message starts with a PrinterResponseDTO error code, followed
 * by a localized text from the TSPWB_Res bundle or the printer's detail message. Callers must call
 * setCdnDTO before doPrint, because both doPrint and createDTOLPS read the stored note.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.dto.DTONumber;
import obvatia.dto.printserver.DTOFormPrintConfiguration;
import obvatia.dto.printserver.DTOListFormPrintConfiguration;
import obvatia.util.ABSResourceBundle;
import obvatia.x.printing.PrintingWebClientApiMgr;
import obvatia.x.printing.dto.GenericLPSDTO;
import obvatia.x.printing.dto.PrinterResponseDTO;
import obvatia.x.util.ReportUtils;
import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class PrintCDNController implements Serializable {
    private static final String RPT_EXT = ".rpt";
    /**
     * Number of seconds doPrint waits on the response queue before reporting TIMEOUT.
     */
    private static final long TIMEOUT = 8;

	private DTONumber cdnDTO;

    @Inject
    PrintingWebClientApiMgr printMgr;

    public DTONumber getCdnDTO() {
        return cdnDTO;
    }

    public void setCdnDTO(DTONumber cdnDTO) {
        this.cdnDTO = cdnDTO;
    }

    public void doPrint() throws Exception {
        final ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
        if (cdnDTO == null) {
            throw new Exception(PrinterResponseDTO.ErrorCode.NOTENRNOTFOUND + " " + res.getString("msgNoCdn"));
        }
        Language language = (Language) Utils.getHttpSessionAttr("currentLanguage");
        if (language == null) {
            throw new Exception(PrinterResponseDTO.ErrorCode.NOLANGUAGE + " " + res.getString("msgNoLanguage"));
        }
        DTOFormPrintConfiguration dtoFormPrintConf = getFormPrintConfig();
        if (dtoFormPrintConf == null) {
            throw new Exception(PrinterResponseDTO.ErrorCode.NOFPCFOUND + " " + res.getString("msgNoFormPrint"));
        }

        String url = null;
        try {
            // Any failure while building the URL is rethrown as INVALIDURL, and the original
            // exception is kept as the cause.
            url = ReportUtils.setReportURLForCDN(2, language.getID(), cdnDTO.getID());
        } catch (Exception e) {
            throw new Exception(PrinterResponseDTO.ErrorCode.INVALIDURL + " " + res.getString("msgInvalidURL"), e);
        }

        GenericLPSDTO dto = createDTOLPS(url, dtoFormPrintConf);

        BlockingQueue<PrinterResponseDTO> result = printMgr.print(dto);
        // poll returns null when no response arrives within TIMEOUT seconds, and that null becomes
        // the TIMEOUT error. A response that does arrive with any code other than OK is reported
        // with its own code and detail message.
        PrinterResponseDTO resDto = result.poll(TIMEOUT, TimeUnit.SECONDS);
        if (resDto == null) {
            throw new Exception(PrinterResponseDTO.ErrorCode.TIMEOUT + " " + res.getString("msgTimeout"));
        } else if (resDto.getErrorCode() != PrinterResponseDTO.ErrorCode.OK) {
            throw new Exception(resDto.getErrorCode() + " " + resDto.getDetailMessage());
        }
    }

    private GenericLPSDTO createDTOLPS(String url, DTOFormPrintConfiguration dtoFormPrintConf) {
        GenericLPSDTO dto = new GenericLPSDTO();

        dto.setBuCode(Utils.getProxy().getUserSession().getBusinessUnit().getCode());
        dto.setDialogCode(dtoFormPrintConf.getDialogCode());
        dto.setLink(url);
        dto.setNumber(String.valueOf(cdnDTO.getNumber()));
        // A workstation-specific printer, when configured, takes precedence over the
        // configuration's general printer name.
        dto.setPrinterName(dtoFormPrintConf.getPrinterPerWorkstationName() != null ? dtoFormPrintConf.getPrinterPerWorkstationName() : dtoFormPrintConf.getPrinterName());
        dto.setReportName(dtoFormPrintConf.getPredefinedReportName());
        dto.setReprint(false);
        dto.setSysUser(Utils.getProxy().getUserSession().getSysUserProfile().getName());
        dto.setWsCode(Utils.getProxy().getUserSession().getWorkstationCode());
        dto.setNoOfCopies(dtoFormPrintConf.getNumberOfCopies());

        return dto;
    }

    private static DTOFormPrintConfiguration getFormPrintConfig() {
        // The configuration list is read from the HTTP session attribute listFormPrintConfig.
        DTOListFormPrintConfiguration list = (DTOListFormPrintConfiguration) Utils.getCurrentHttpSession().getAttribute("listFormPrintConfig");

        // Picks the first entry whose dialog code equals OutscanSort and whose report name plus
        // ".rpt" equals ClientDeliveryNote.rpt, both ignoring case. For example, a report name of
        // "clientdeliverynote" matches. It returns null when nothing matches, and doPrint turns
        // that into NOFPCFOUND.
        return list.getListFormPrintConfiguration().stream()
                .filter(c -> "OutscanSort".equalsIgnoreCase(c.getDialogCode()) && "ClientDeliveryNote.rpt".equalsIgnoreCase(c.getPredefinedReportName() + RPT_EXT))
                .findFirst().orElse(null);
    }
}
