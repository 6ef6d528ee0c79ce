/*
 * Fills the missing-items view with data taken from the residential delivery parent form when the
 * view is created. The customer and client fields are always copied. If the parent has a client
 * delivery note, the missing items for the scanned note ids and that note's number are fetched in
 * the session language and put into the form. Any failure goes to ExceptionHandler instead of
 * being thrown, so the page still renders with whatever was already set. actionGoToParentForm
 * navigates back to the delivery page.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.bl.pwb.DTOURIMissingItem;
import obvatia.residential.dto.DTOURIResidentialDelivery;
import obvatia.residential.menu.WebPageResidential;
import obvatia.residential.model.pwb.residentialdelivery.MissingItemsForm;
import obvatia.residential.model.pwb.residentialdelivery.ResidentialDeliveryForm;
import obvatia.x.controller.AbstractController;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class MissingItemsController extends AbstractController<DTOURIMissingItem, MissingItemsForm> {

    @Inject
    private MissingItemsForm form;

    @Inject
    private ResidentialDeliveryForm parentForm;

    @PostConstruct
    public void postConstruct() {
        loadTableRecords();
    }

    public void loadTableRecords() {
        try {

            DTOURIResidentialDelivery dtoURI = parentForm.getDtoURI();
            form.setCustomerNumber(dtoURI.getCustomerNumber());
            form.setCustomerName(dtoURI.getCustomerName());
            form.setClientNumber(dtoURI.getClientNumber());
            form.setClientName(dtoURI.getClientName());
            // Without a delivery note there is no note number to query, so the header fields stay
            // filled and the item list is left untouched.
            if (dtoURI.getClientDeliveryNote() == null) {
                return;
            }
            long currentNoteNr = dtoURI.getClientDeliveryNote().getNoteNumber();
            Language language = (Language) Utils.getHttpSessionAttr("currentLanguage");
            // The server gets every scanned note id together with the current note number, and its
            // result replaces the form's object list as a whole.
            List<DTOURIMissingItem> data = Utils.getProxy().getPWBMgr().getMissingItems(language.getID(), parentForm.getScannedCDNids(), currentNoteNr);
            form.setObjectsList(data);
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex.getMessage(), ex);
        }

    }


    @Override
    public MissingItemsForm getForm() {
        return form;
    }

    @Override
    public void setForm(MissingItemsForm form) {

    }

    public String actionGoToParentForm() {
        return WebPageResidential.RESIDENTIAL_DELIVERY.getNameRedirect();
    }
}
