// Stand-in for the select-flag panel's parent.
package obvatia.x.controller.scan;

import java.util.List;

import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.bl.scan.ScanFlagVO;

public interface ITSSelectFlagController {
	void linkSelectedFlagToItem(UniqueResidentialItemFlag uriF);
	void setScanFlags(List<ScanFlagVO> scanFlags);
	List<Flag> getFlagList();
}
