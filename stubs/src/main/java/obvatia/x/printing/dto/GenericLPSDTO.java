// Stand-in for the print server's job.
package obvatia.x.printing.dto;

public class GenericLPSDTO {
	private String buCode, dialogCode, link, number, printerName, reportName, sysUser, wsCode;
	private boolean reprint;
	private int noOfCopies;

	public void setBuCode(String buCode) { this.buCode = buCode; }
	public void setDialogCode(String dialogCode) { this.dialogCode = dialogCode; }
	public void setLink(String link) { this.link = link; }
	public void setNumber(String number) { this.number = number; }
	public void setPrinterName(String printerName) { this.printerName = printerName; }
	public String getPrinterName() { return printerName; }
	public void setReportName(String reportName) { this.reportName = reportName; }
	public void setReprint(boolean reprint) { this.reprint = reprint; }
	public void setSysUser(String sysUser) { this.sysUser = sysUser; }
	public void setWsCode(String wsCode) { this.wsCode = wsCode; }
	public void setNoOfCopies(int noOfCopies) { this.noOfCopies = noOfCopies; }

	public String toString() {
		return String.join(" ", number, link, printerName, noOfCopies + "x", reportName, dialogCode, buCode, sysUser, wsCode, "reprint=" + reprint);
	}
}
