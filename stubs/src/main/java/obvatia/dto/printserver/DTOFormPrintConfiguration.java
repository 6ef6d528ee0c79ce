// Stand-in for the ERP's form print configuration.
package obvatia.dto.printserver;

public class DTOFormPrintConfiguration implements java.io.Serializable {
	public String dialogCode, predefinedReportName, printerPerWorkstationName, printerName;
	public int numberOfCopies;

	public String getDialogCode() { return dialogCode; }
	public String getPredefinedReportName() { return predefinedReportName; }
	public String getPrinterPerWorkstationName() { return printerPerWorkstationName; }
	public String getPrinterName() { return printerName; }
	public int getNumberOfCopies() { return numberOfCopies; }
}
