/*
 * Keeps the page's state across requests for one session: the item last scanned, the note it went
 * on, the ids of all notes scanned in this delivery, and the local wash and repair counters with
 * the charts drawn from them. fillInfoFromDTO loads a scan result. actionAfterProcessScan and
 * updateDonutModels read uri, so they must follow it. initForm starts a delivery over, while reset
 * clears only the counters, enabled states and charts.
 */
package obvatia.residential.model.pwb.residentialdelivery;

import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ResidentialDeliveryPO;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.residential.dto.DTOURIResidentialDelivery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

import org.primefaces.model.charts.ChartData;
import org.primefaces.model.charts.ChartDataSet;
import org.primefaces.model.charts.donut.DonutChartDataSet;
import org.primefaces.model.charts.donut.DonutChartModel;

/**
 * Session-scoped form of the residential delivery page: the delivery and the item shown.
 */
@Named
@SessionScoped
public class ResidentialDeliveryForm implements Serializable {

	private DTOURIResidentialDelivery dtoURI;
	/**
	 * Kept without duplicates, in the order the notes were first scanned.
	 */
	private List<Long> scannedCDNids;
	private ClientDeliveryNote currentCDN;
	private ClientDeliveryNote lastClientCDN;
	/**
	 * Set from the note at each scan and then raised locally by actionAfterProcessScan, so it can
	 * be ahead of the note object's own count.
	 */
	private int numberOfItemsOnCDN;
	private UniqueResidentialItem uri;
	private boolean placeFlagEnabled;
	private String message;
	private boolean skipRewash;
	private boolean rewashEnabled;
	private int numberOfWashes;
	private boolean skipRepair;
	private boolean repairEnabled;
	private int numberOfRepairs;
	private DonutChartModel washesDonutModel;
	private DonutChartModel repairsDonutModel;

	// Starts a new delivery. The last processed note stays for a reprint.
	@PostConstruct
	public void initForm() {
		dtoURI = new DTOURIResidentialDelivery();
		scannedCDNids = new ArrayList<Long>();
		currentCDN = null;
		numberOfItemsOnCDN = 0;
		uri = null;
		// Called last so that counters and charts are cleared as well; placeFlagEnabled, message
		// and the skip flags keep their values.
		reset();
	}

	public void reset() {
		numberOfWashes = 0;
		numberOfRepairs = 0;
		rewashEnabled = false;
		repairEnabled = false;
		washesDonutModel = null;
		repairsDonutModel = null;
	}

	public void fillInfoFromDTO(ResidentialDeliveryPO<UniqueResidentialItem> resDpo) {
		uri = resDpo.getUri();
		currentCDN = resDpo.getClientDeliveryNote();
		// The id is boxed for contains, and Long equality compares values, so two items on note 7
		// leave the list at [7]. A result without a note fails here.
		if (!scannedCDNids.contains(currentCDN.getID())) {
			scannedCDNids.add(currentCDN.getID());
		}
		numberOfItemsOnCDN = currentCDN.getNumberOfItems();
		dtoURI = new DTOURIResidentialDelivery(uri, currentCDN);
		// The counters restart from the item's stored totals, and both actions are enabled again
		// for the new item.
		numberOfWashes = uri.getNumberOfWashes();
		numberOfRepairs = uri.getNumberOfRepairs();
		rewashEnabled = true;
		repairEnabled = true;
	}

	public void actionAfterProcessScan() {
		// A scan that only showed the warning did not put the item on the note.
		if (!uri.isAlreadyScannedOut() && !uri.isAlreadyScannedOutInHoursInterval()) {
			// If the note reported 4 items and neither flag is set, the page now shows 5.
			numberOfItemsOnCDN++;
		}
	}

	public boolean shouldAllowRepair() {
		// Returns false before any scan. Otherwise it compares the local counter with the item's
		// maximum, so 2 of 3 allows a repair and 3 of 3 does not.
		return uri != null && numberOfRepairs < uri.getMaxRepairs();
	}

	public void updateDonutModels() {
		washesDonutModel = createDonutModel("Washes", numberOfWashes, uri.getMaxWashes());
		repairsDonutModel = createDonutModel("Repairs", numberOfRepairs, uri.getMaxRepairs());
	}

	private DonutChartModel createDonutModel(String label, int count, int maximum) {
		DonutChartDataSet dataSet = new DonutChartDataSet();
		// The second slice is what is left to the maximum, clamped at zero: 3 of 50 gives [3,47],
		// and 5 against a maximum of 3 gives [5,0].
		dataSet.setData(Arrays.<Number>asList(count, Math.max(maximum - count, 0)));
		// The labels pair with the slices in order: the given label for the count, and Left for
		// the remainder.
		return new DonutChartModel(new ChartData(Arrays.<ChartDataSet>asList(dataSet), Arrays.asList(label, "Left")), null);
	}

	public DTOURIResidentialDelivery getDtoURI() {
		return dtoURI;
	}

	public List<Long> getScannedCDNids() {
		return scannedCDNids;
	}

	public ClientDeliveryNote getCurrentCDN() {
		return currentCDN;
	}

	public ClientDeliveryNote getLastClientCDN() {
		return lastClientCDN;
	}

	public void setLastClientCDN(ClientDeliveryNote lastClientCDN) {
		this.lastClientCDN = lastClientCDN;
	}

	public int getNumberOfItemsOnCDN() {
		return numberOfItemsOnCDN;
	}

	public UniqueResidentialItem getUri() {
		return uri;
	}

	public void setUri(UniqueResidentialItem uri) {
		this.uri = uri;
	}

	public boolean isPlaceFlagEnabled() {
		return placeFlagEnabled;
	}

	public void setPlaceFlagEnabled(boolean placeFlagEnabled) {
		this.placeFlagEnabled = placeFlagEnabled;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isSkipRewash() {
		return skipRewash;
	}

	public void setSkipRewash(boolean skipRewash) {
		this.skipRewash = skipRewash;
	}

	public boolean isRewashEnabled() {
		return rewashEnabled;
	}

	public void setRewashEnabled(boolean rewashEnabled) {
		this.rewashEnabled = rewashEnabled;
	}

	public int getNumberOfWashes() {
		return numberOfWashes;
	}

	public void setNumberOfWashes(int numberOfWashes) {
		this.numberOfWashes = numberOfWashes;
	}

	public boolean isSkipRepair() {
		return skipRepair;
	}

	public void setSkipRepair(boolean skipRepair) {
		this.skipRepair = skipRepair;
	}

	public boolean isRepairEnabled() {
		return repairEnabled;
	}

	public void setRepairEnabled(boolean repairEnabled) {
		this.repairEnabled = repairEnabled;
	}

	public int getNumberOfRepairs() {
		return numberOfRepairs;
	}

	public void setNumberOfRepairs(int numberOfRepairs) {
		this.numberOfRepairs = numberOfRepairs;
	}

	public DonutChartModel getWashesDonutModel() {
		return washesDonutModel;
	}

	public DonutChartModel getRepairsDonutModel() {
		return repairsDonutModel;
	}
}
