// Stand-in for the ERP's dispatch manager.
package obvatia.bl.pwb;

import java.util.*;

import obvatia.bl.garment.Flag;
import obvatia.bl.scan.ScanFlagVO;

public interface PWBMgr {
	ResidentialDeliveryPO<UniqueResidentialItem> getURIForScan(String idCode, List<Long> scannedCDNids, long languageId);
	void processURIForSCAN(UniqueResidentialItem uri, ArrayList<ScanFlagVO> scanFlags, boolean outscan);
	void processURIForRewashRepair(UniqueResidentialItem uri, long type);
	void storeFlagsOfAllUniqueResidentialItem(ArrayList<UniqueResidentialItem> uris, ArrayList<UniqueResidentialItemFlag> flags, boolean replace);
	List<DTOURIMissingItem> getMissingItems(long languageId, List<Long> scannedCDNids, long noteNumber);
	void processClientDeliveryNotes(List<Long> cdnIds);
	List<Flag> getFlags();
}
