// Stand-in for the web client library's select-flag panel.
package obvatia.x.model.selectflag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.x.controller.scan.ITSSelectFlagController;
import obvatia.x.util.Utils;

@Named
@SessionScoped
public class SelectFlagPanel implements Serializable {
	private ITSSelectFlagController parentController;
	private boolean flagsLoaded;
	private List<Flag> flags;
	private Long selectedFlag = 0L;
	private final ArrayList<ScanFlagVO> scanFlags = new ArrayList<>();

	public void setParentController(ITSSelectFlagController parentController) { this.parentController = parentController; }
	public void setFlagsLoaded(boolean flagsLoaded) { this.flagsLoaded = flagsLoaded; }
	public Long getSelectedFlag() { return selectedFlag; }
	public void setSelectedFlag(Long selectedFlag) { this.selectedFlag = selectedFlag; }

	public List<Flag> getFlags() {
		if (!flagsLoaded) {
			flags = Utils.getProxy().getPWBMgr().getFlags();
			flagsLoaded = true;
		}
		return flags;
	}

	public void placeFlag() {
		for (Flag flag : getFlags()) {
			if (selectedFlag != null && flag.getId() == selectedFlag) {
				parentController.linkSelectedFlagToItem(new UniqueResidentialItemFlag(flag));
				parentController.getFlagList().add(flag);
				scanFlags.add(new ScanFlagVO(flag.getId()));
				parentController.setScanFlags(scanFlags);
			}
		}
	}
}
