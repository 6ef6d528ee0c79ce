// Stand-in for the web client library's scan panel.
package obvatia.x.model.scan;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

import obvatia.x.controller.scan.ITSScanController;

@Named
@SessionScoped
public class ScanPanel implements Serializable {
	private ITSScanController parentController;
	private String idCode;

	public void setParentController(ITSScanController parentController) { this.parentController = parentController; }
	public String getIdCode() { return idCode; }
	public void setIdCode(String idCode) { this.idCode = idCode; }
	public void clear() { idCode = null; }

	public void scan() {
		try {
			parentController.actionsBeforeScanning();
			parentController.actionScan(idCode);
			parentController.actionProcessScan();
			parentController.actionAfterProcessScan();
			parentController.setLastIdCode();
		} catch (Exception e) {
			parentController.resetForm();
			parentController.handleException(e);
		}
	}
}
