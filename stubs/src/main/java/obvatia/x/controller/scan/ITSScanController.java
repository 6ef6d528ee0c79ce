// Stand-in for the scan panel's parent.
package obvatia.x.controller.scan;

public interface ITSScanController {
	void actionsBeforeScanning();
	void actionScan(String idCode) throws Exception;
	void actionProcessScan() throws Exception;
	void actionAfterProcessScan();
	void setLastIdCode();
	void resetForm();
	void handleException(Exception e);
}
