// Stand-in for the ERP application server: RMI server with the data of appserver-data.txt in memory.
package obvatia.server;

import java.lang.reflect.*;
import java.rmi.registry.*;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;

import obvatia.bl.ServerVersionCheckMgr;
import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.*;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.dto.printserver.DTOFormPrintConfiguration;
import obvatia.proxy.*;

public class AppServer implements AppServerRemote, PWBMgr, ServerVersionCheckMgr {
	public static AppServer instance;
	private static Registry registry;
	public String version;
	public long hours;
	public UserSession userSession;
	public Map<String, UniqueResidentialItem> items;
	public List<ClientDeliveryNote> notes;
	public List<Flag> flags;

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "localhost:1099");
	}

	public static void start(String hostPort) throws Exception {
		String[] hp = hostPort.split(":");
		System.setProperty("java.rmi.server.hostname", hp[0]);
		instance = new AppServer();
		instance.load();
		registry = LocateRegistry.createRegistry(Integer.parseInt(hp[1]));
		registry.rebind(NAME, UnicastRemoteObject.exportObject(instance, 0));
	}

	public static void stop() throws Exception {
		UnicastRemoteObject.unexportObject(instance, true);
		UnicastRemoteObject.unexportObject(registry, true);
	}

	// "#type;field;..." lines of appserver-data.txt name the fields of its records.
	public synchronized void load() throws Exception {
		userSession = new UserSession();
		items = new LinkedHashMap<>();
		notes = new ArrayList<>();
		flags = new ArrayList<>();
		Map<String, String[]> fields = new HashMap<>();
		for (String line : new String(AppServer.class.getResourceAsStream("/appserver-data.txt").readAllBytes(), "UTF-8").split("\n")) {
			String[] f = line.split(";", -1);
			switch (f[0]) {
				case "server" -> fill(this, f, fields);
				case "user" -> {
					userSession.businessUnit.code = f[1];
					userSession.sysUserProfile.code = f[2];
					userSession.workstationCode = f[3];
					userSession.language.id = Long.parseLong(f[4]);
				}
				case "fpc" -> userSession.listFormPrintConfig.list.add(fill(new DTOFormPrintConfiguration(), f, fields));
				case "flag" -> flags.add(fill(new Flag(), f, fields));
				case "item" -> items.put(f[1], fill(new UniqueResidentialItem(), f, fields));
				default -> fields.put(f[0].substring(1), f);
			}
		}
	}

	private static <T> T fill(T o, String[] f, Map<String, String[]> fields) throws Exception {
		for (int i = 1; i < f.length; i++) {
			Field field = o.getClass().getField(fields.get(f[0])[i]);
			Class<?> t = field.getType();
			field.set(o, t == long.class ? Long.valueOf(f[i]) : t == int.class ? Integer.valueOf(f[i]) : f[i].isEmpty() ? null : f[i]);
		}
		return o;
	}

	public synchronized Object call(String method, Object[] args) throws Exception {
		Method m = Arrays.stream(AppServer.class.getMethods()).filter(x -> x.getName().equals(method)).findFirst().get();
		try {
			return m.invoke(this, args);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	public ResidentialDeliveryPO<UniqueResidentialItem> getURIForScan(String idCode, List<Long> scannedCDNids, long languageId) {
		ResidentialDeliveryPO<UniqueResidentialItem> po = new ResidentialDeliveryPO<>();
		UniqueResidentialItem item = po.uri = items.get(idCode);
		if (item != null) {
			item.alreadyScannedOut = item.lastOutscanDelNote != null && item.lastOutscanDelNote.open;
			item.alreadyScannedOutInHoursInterval = item.lastOutscanTime > System.currentTimeMillis() - hours * 3600000;
			po.clientDeliveryNote = openNote(item.clientNumber);
		}
		return po;
	}

	private ClientDeliveryNote openNote(long clientNumber) {
		for (ClientDeliveryNote note : notes) {
			if (note.open && note.clientNumber == clientNumber) return note;
		}
		ClientDeliveryNote note = new ClientDeliveryNote();
		note.id = notes.size() + 1;
		note.noteNumber = 1000 + note.id;
		note.clientNumber = clientNumber;
		notes.add(note);
		return note;
	}

	private void addFlag(String idCode, long flagId) {
		List<Flag> itemFlags = items.get(idCode).flags;
		flags.stream().filter(f -> f.id == flagId && itemFlags.stream().noneMatch(g -> g.id == flagId)).forEach(itemFlags::add);
	}

	public void processURIForSCAN(UniqueResidentialItem uri, ArrayList<ScanFlagVO> scanFlags, boolean outscan) {
		UniqueResidentialItem item = items.get(uri.idCode);
		item.lastOutscanDelNote = openNote(item.clientNumber);
		item.lastOutscanDelNote.numberOfItems++;
		item.lastOutscanTime = System.currentTimeMillis();
		if (scanFlags != null) scanFlags.forEach(f -> addFlag(uri.idCode, f.flagId()));
	}

	public void processURIForRewashRepair(UniqueResidentialItem uri, long type) {
		UniqueResidentialItem item = items.get(uri.idCode);
		if (type == 3 && item.numberOfRepairs >= item.maxRepairs) {
			throw new PWBException("Item " + item.primaryid + " has had its maximum of " + item.maxRepairs + " repairs");
		}
		item.numberOfRepairs += type == 3 ? 1 : 0;
		item.numberOfWashes += type == 4 ? 1 : 0;
	}

	public void storeFlagsOfAllUniqueResidentialItem(ArrayList<UniqueResidentialItem> uris, ArrayList<UniqueResidentialItemFlag> uriFlags, boolean replace) {
		uris.forEach(uri -> uriFlags.forEach(f -> addFlag(uri.idCode, f.flag().id)));
	}

	public List<DTOURIMissingItem> getMissingItems(long languageId, List<Long> scannedCDNids, long noteNumber) {
		List<DTOURIMissingItem> missing = new ArrayList<>();
		long client = notes.stream().filter(n -> n.noteNumber == noteNumber).findFirst().get().clientNumber;
		for (UniqueResidentialItem item : items.values()) {
			if (item.clientNumber == client && (item.lastOutscanDelNote == null || !scannedCDNids.contains(item.lastOutscanDelNote.id))) {
				missing.add(new DTOURIMissingItem(item.primaryid, item.idCode));
			}
		}
		return missing;
	}

	public void processClientDeliveryNotes(List<Long> cdnIds) {
		notes.forEach(note -> note.open &= !cdnIds.contains(note.id));
	}

	public List<Flag> getFlags() { return flags; }
	public String getServerVersion() { return version; }
	public int getServerSelfTestStatus() { return 0; }
	public UserSession getUserSession() { return userSession; }
}
