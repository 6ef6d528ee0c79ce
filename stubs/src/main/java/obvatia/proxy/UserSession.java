// Stand-in for the ERP's user session.
package obvatia.proxy;

import java.io.Serializable;

import obvatia.bl.customer.Language;
import obvatia.dto.printserver.DTOListFormPrintConfiguration;

public class UserSession implements Serializable {
	public final Code businessUnit = new Code(), sysUserProfile = new Code();
	public final Language language = new Language();
	public final DTOListFormPrintConfiguration listFormPrintConfig = new DTOListFormPrintConfiguration();
	public String workstationCode;

	public Code getBusinessUnit() { return businessUnit; }
	public Code getSysUserProfile() { return sysUserProfile; }
	public String getWorkstationCode() { return workstationCode; }

	public static class Code implements Serializable {
		public String code;

		public String getCode() { return code; }
		public String getName() { return code; }
	}
}
