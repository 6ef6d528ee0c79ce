package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.List;

import javax.faces.view.ViewScoped;

/**
 * Has the server process (close) the scanned client delivery notes.
 */
@ViewScoped
public class ProcessCDNController implements Serializable {

	public void doProcess(List<Long> cdnIds) {
		Utils.getProxy().getPWBMgr().processClientDeliveryNotes(cdnIds);
	}
}
