/*
 * Session-scoped controller for the residential delivery scan page. actionScan loads the item for
 * a scanned id code, adjusts and validates its scanned-out state against the current delivery
 * note, and fills the form. actionProcessScan then records the scan unless it is a repeat, and
 * actionAfterProcessScan enables flag placement and refreshes the charts. Rewash and repair send a
 * process code for the current item; their undo methods make the next call a no-op. printCDN
 * processes the scanned note ids, resets the form and prints through PrintCDNController, while
 * reprintLastCDN prints the remembered note again. Errors and warnings are shown by putting the
 * message into the form and opening a PrimeFaces dialog.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.bl.garment.Flag;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.PWBException;
import obvatia.bl.pwb.ResidentialDeliveryPO;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.dto.DTONumber;
import obvatia.exceptions.ServerArchipelException;
import obvatia.residential.menu.WebPageResidential;
import obvatia.residential.model.pwb.residentialdelivery.ResidentialDeliveryForm;
import obvatia.util.ABSResourceBundle;
import obvatia.x.controller.AbstractController;
import obvatia.x.controller.scan.ITSScanController;
import obvatia.x.controller.scan.ITSSelectFlagController;
import obvatia.x.model.scan.ScanPanel;
import obvatia.x.model.selectflag.SelectFlagPanel;
import obvatia.x.util.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.primefaces.PrimeFaces;

@Named
@SessionScoped
public class ResidentialDeliveryScanController extends AbstractController<Product,ResidentialDeliveryForm>
									implements ITSScanController, ITSSelectFlagController{

	@Inject
	private ResidentialDeliveryForm form;
	@Inject
	private ScanPanel scanPanel;

	@Inject
	private SelectFlagPanel selectFlagPanel;
	
	@Inject
	ProcessCDNController processCDN;
	
	@Inject
	PrintCDNController printCDN;
	
    /**
     * The bundle is not serialized with the session bean; it is loaded in postConstruct.
     */
    private transient ABSResourceBundle res;
    
    /**
     * Read once from the session in postConstruct and reused for every scan lookup.
     */
    private Language language;
    /**
     * Supplied through setScanFlags and passed to processURIForSCAN after a cast to ArrayList, so
     * callers must supply an ArrayList.
     */
    private List<ScanFlagVO> scanFlags;

	@PostConstruct
	public void postConstruct() {
		super.init();
		// Registering as parent lets the scan and flag panels call back into this controller's
		// scan and flag methods.
		scanPanel.setParentController(this);
		selectFlagPanel.setParentController(this);
	    logger.debug("ConversationBean "+conversationBean);
	    logger.debug("CDI for class "+getClass().getName()+
	    		(conversationBean.getConversation()!=null?conversationBean.getConversation().getId():" NULL"));
	    res = ABSResourceBundle.getBundle("TSPWB_Res");
	    language = (Language) Utils.getHttpSessionAttr("currentLanguage");
	}
	
    public void setLastIdCode() {
        form.getDtoURI().setLastScannedIdCode(scanPanel.getIdCode());
    }
	
    public void actionScan(String idCode) throws Exception {	
    	ResidentialDeliveryPO<UniqueResidentialItem> resDpo = Utils.getProxy().getPWBMgr().getURIForScan(idCode, form.getScannedCDNids(), language.getID());
        // The scanned-out mark is adjusted before validateURI runs, because validation reads it. A
        // null item is skipped here and rejected by validateURI.
        setAlreadyScannedOutWhenOnSameCDN(resDpo.getUri(), form.getCurrentCDN());     
    	validateURI(resDpo);
    	form.fillInfoFromDTO(resDpo);
    }
	
	private void validateURI (ResidentialDeliveryPO<UniqueResidentialItem> resDpo) throws PWBException {
        if(resDpo == null || resDpo.getUri() == null) {
            throw new PWBException(res.getString("msgCannotTakeURI"));
        }
        // A scan-out within the hours interval on a different note is a hard error. The same
        // situation on the current note only triggers the warning below.
        if(isURIAlreadyScannedOutInHoursIntervalOnAnotherCDN(resDpo.getUri(), form.getCurrentCDN())) {
            throw new PWBException(MessageFormat.format(res.getString("ItemHasAlreadyBeen"), 
                    resDpo.getUri().getPrimaryid()));
        } 
        //display warning when it's already scanned out or scanned out within the hours interval
		if(isSkipProcessScan(resDpo.getUri())) {
			handleWarning(MessageFormat.format(res.getString("ItemHasAlreadyBeen"), 
					resDpo.getUri().getPrimaryid()));
		} 
	}
	
	private boolean isURIAlreadyScannedOutInHoursIntervalOnAnotherCDN(UniqueResidentialItem uri, 
			ClientDeliveryNote cdn) {
		// Example: the item was scanned out recently on note 12 and the current note is 15, so
		// this returns true. With current note 12 it returns false. With no current note it also
		// returns false.
		return uri.isAlreadyScannedOutInHoursInterval() && cdn != null && !isSameCDN(uri, cdn);
	} 
	
    private void setAlreadyScannedOutWhenOnSameCDN(UniqueResidentialItem uri, ClientDeliveryNote cdn) {
        if (uri != null) {
            // The already-scanned-out mark survives only when there is no current note or the
            // item's last outscan note is the current one. For example, an item last out on note
            // 12 while note 15 is current loses the mark, so it can be processed onto note 15.
            uri.setAlreadyScannedOut(uri.isAlreadyScannedOut() && (cdn == null || isSameCDN(uri, cdn)));
        }
    }
	
	private boolean isSameCDN(UniqueResidentialItem uri, ClientDeliveryNote cdn) {
		// Returns false when either note is missing, so an item never sent out never counts as
		// being on the current note.
		return cdn != null && uri.getLastOutscanDelNote() != null 
				&& uri.getLastOutscanDelNote().getID() == cdn.getID();
	}
	
	private boolean isSkipProcessScan(UniqueResidentialItem uniqueResidentialItem) {
		return uniqueResidentialItem.isAlreadyScannedOut() 
				|| uniqueResidentialItem.isAlreadyScannedOutInHoursInterval();
	}

    /**
     * Return a list of all URI-flags to update the flaglist on the page
     * @return  List of all URI-flags
     */
    public List<Flag> getFlagList () {
        return form.getUri().getAllUniqueResidentialItemFlags();
    }


	/**
	 * Actions before each scan (on ob, on double scan,...)
	 */
	public void actionsBeforeScanning() {
		selectFlagPanel.setFlagsLoaded(false);
	}

    public void resetForm() {
        form.setUri(null);
        form.setPlaceFlagEnabled(false);
        form.reset();
    }
    
    public void handleException(Exception e) {
        form.setMessage(e.getMessage());
        PrimeFaces.current().executeScript("PF('residentialDeliveryErrorDlg').show()");
    }

	public void actionProcessScan() throws ServerArchipelException {
		// Repeat scans skip the server call, matching the warning already shown by validateURI.
		if(!isSkipProcessScan(form.getUri())) 
			Utils.getProxy().getPWBMgr().processURIForSCAN(form.getUri(), (ArrayList<ScanFlagVO>) scanFlags, true);	
	}
	
	private void handleWarning(String warn) {
		form.setMessage(warn);
		PrimeFaces.current().executeScript("PF('residentialDeliveryWarningDlg').show()");		
	}
	  
	public void actionAfterProcessScan(){
		form.setPlaceFlagEnabled(true);
		form.actionAfterProcessScan();
		form.updateDonutModels();
		// Resetting the selected flag to 0 starts the next flag placement with no preselection.
		selectFlagPanel.setSelectedFlag(0L);
	} 
    
    public void rewash() {
        // undoRewash sets this skip flag. The next rewash call consumes it and does nothing, then
        // clears it so the following call acts again.
        if (form.isSkipRewash()) {
            form.setSkipRewash(false);
            return;
        }
        try {
            if(form.getUri() == null) {
                throw new PWBException(res.getString("msgCannotTakeURI"));
            }
            // 4 = rewash
            Utils.getProxy().getPWBMgr().processURIForRewashRepair(form.getUri(), 4L); 
            form.setRewashEnabled(false);
            // The wash counter grows only after the server call succeeds. On failure the button is
            // re-enabled so the user can retry.
            form.setNumberOfWashes(form.getNumberOfWashes() + 1);
        } catch(Exception e) {
            form.setRewashEnabled(true);
            handleException(e);
        }      
    }
    
    public void repair() {
        if (form.isSkipRepair()) {
            form.setSkipRepair(false);
            return;
        }
        try {
            if(form.getUri() == null) {
                throw new PWBException(res.getString("msgCannotTakeURI"));
            }
            // 3 = repair
            Utils.getProxy().getPWBMgr().processURIForRewashRepair(form.getUri(), 3L); 
            form.setRepairEnabled(false);
            form.setNumberOfRepairs(form.getNumberOfRepairs() + 1);
        } catch(Exception e) {
            // After a failed repair, re-enabling depends on shouldAllowRepair rather than being
            // unconditional, unlike rewash.
            form.setRepairEnabled(form.shouldAllowRepair());
            handleException(e);
        }       
    }
    
    public void undoRewash() {
        form.setSkipRewash(true);
    }
    
    public void undoRepair() {
        form.setSkipRepair(true);
    }

    public void printCDN() {
        try {
            // Refuses to print when the scanned note id list is empty, or when the current note,
            // last note and id list are all null.
            if(((form.getCurrentCDN() == null) && (form.getLastClientCDN() == null) && (form.getScannedCDNids() == null)) || form.getScannedCDNids().isEmpty()) {
                throw new PWBException(res.getString("msgNoIDcodes"));
            }
            
            // The note id and number are captured before initForm resets the form.
            DTONumber cdnDTO = new DTONumber(form.getCurrentCDN().getID());
            cdnDTO.setNumber(form.getCurrentCDN().getNoteNumber());
            processCDN.doProcess(form.getScannedCDNids()); 
            // The current note is remembered so reprintLastCDN can print it later. Printing
            // happens only after processing and the form reset, so a print failure leaves the
            // processing and reset in place.
            form.setLastClientCDN(form.getCurrentCDN());
            form.initForm();
            form.setPlaceFlagEnabled(false);

            clearScanFlagPanel();		
            printCDN.setCdnDTO(cdnDTO);
            printCDN.doPrint();
        } catch(Exception e) {
            handleException(e);
        }
    }  
    
    public void clearScanFlagPanel() {
        scanPanel.clear();
    }
    
    public void reprintLastCDN() {
        try {
            // Relies on the note stored by a previous printCDN.
            DTONumber cdnDTO = new DTONumber(form.getLastClientCDN().getID());
            cdnDTO.setNumber(form.getLastClientCDN().getNoteNumber());
            printCDN.setCdnDTO(cdnDTO);
            printCDN.doPrint(); 
        } catch(Exception e) {
            handleException(e);
        }
    }
    
    public String actionMissingItems() {
        return WebPageResidential.MISSING_ITEMS.getNameRedirect();
    }
    
	@Override
	public ResidentialDeliveryForm getForm() {
		return form;
	}

	@Override
	public void setForm(ResidentialDeliveryForm form) {
		this.form = form;
	}

	public void setScanFlags(List<ScanFlagVO> scanFlags) {
		this.scanFlags = scanFlags;
		
	}

	public void linkSelectedFlagToItem(UniqueResidentialItemFlag uriF) {
		// The single flag and the current item are wrapped in lists to fit the bulk store call.
		ArrayList<UniqueResidentialItemFlag> flagsList = new ArrayList<UniqueResidentialItemFlag>(Arrays.asList(uriF));
		ArrayList<UniqueResidentialItem> uriList = new ArrayList<UniqueResidentialItem>(Arrays.asList(form.getUri()));
		try {
			Utils.getProxy().getPWBMgr().storeFlagsOfAllUniqueResidentialItem(uriList, flagsList, false);
		} catch (Exception e) {
			handleException(e);
		}
	}

}
