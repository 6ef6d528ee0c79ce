// Stand-in for the ERP's form print configurations.
package obvatia.dto.printserver;

import java.util.*;

public class DTOListFormPrintConfiguration implements java.io.Serializable {
	public final List<DTOFormPrintConfiguration> list = new ArrayList<>();

	public List<DTOFormPrintConfiguration> getListFormPrintConfiguration() { return list; }
}
