// Stand-in for the print server and printer: jobs go as lines to -Dprinter.spool.
package obvatia.x.printing;

import java.nio.file.*;
import java.util.concurrent.*;

import javax.enterprise.context.ApplicationScoped;

import obvatia.x.printing.dto.*;
import obvatia.x.printing.dto.PrinterResponseDTO.ErrorCode;

@ApplicationScoped
public class PrintingWebClientApiMgr {
	public synchronized BlockingQueue<PrinterResponseDTO> print(GenericLPSDTO job) throws Exception {
		BlockingQueue<PrinterResponseDTO> answer = new LinkedBlockingQueue<>();
		if (job.getPrinterName() == null) {
			answer.add(new PrinterResponseDTO(ErrorCode.NOPRINTERNAME, "No printer name given"));
		} else if (!Boolean.getBoolean("printer.offline")) {
			Files.write(Paths.get(System.getProperty("printer.spool", "target/printer-spool.txt")), (job + "\n").getBytes(),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			answer.add(new PrinterResponseDTO(ErrorCode.OK, null));
		}
		return answer;
	}
}
