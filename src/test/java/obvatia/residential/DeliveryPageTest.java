/*
 * Drives the delivery page in a headless browser against the in-process app server. After each
 * action it checks what the page shows, what the server's items and notes hold, and what print
 * jobs reach a temporary spool file. Each test starts from data reloaded by WebAppTest and a new
 * browser session.
 */
package obvatia.residential;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.htmlunit.html.*;
import org.junit.jupiter.api.*;

import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.dto.printserver.DTOFormPrintConfiguration;
import obvatia.server.AppServer;

class DeliveryPageTest extends WebAppTest {
	Path spool;

	@BeforeEach
	void spool() throws Exception {
		// A new empty file for each test, so line counts see only this test's jobs.
		spool = Files.createTempFile("spool", ".txt");
		System.setProperty("printer.spool", spool.toString());
	}

	UniqueResidentialItem item(String idCode) {
		return AppServer.instance.items.get(idCode);
	}

	boolean disabled(String id) {
		return page.getElementById("f:" + id).hasAttribute("disabled");
	}

	/**
	 * Puts the page counts first and the server item's stored counts after, so one string shows
	 * whether both agree.
	 */
	String counts(String idCode) {
		return text("washes") + " " + text("repairs") + " " + item(idCode).numberOfWashes + " " + item(idCode).numberOfRepairs;
	}

	void scanAndPrint(String idCode) throws Exception {
		scan(idCode);
		click("print");
	}

	@Test
	void scanShowsTheItemAndPutsItOnItsClientsNote() throws Exception {
		assertTrue(disabled("placeFlag"));
		scan("100001");
		assertEquals("P-0001 1 Rosewood Residence 101 Anna Berg 1001 1",
				String.join(" ", text("primaryId"), text("customer"), text("client"), text("note"), text("items")));
		assertEquals(1001, item("100001").lastOutscanDelNote.noteNumber);
		assertFalse(disabled("placeFlag"));
		// These are the two charts' data: 3 washes with 47 left, and 0 repairs with 3 left.
		assertTrue(page.asXml().contains("[3,47]") && page.asXml().contains("[0,3]"));
		assertNull(dialog());
	}

	@Test
	void scanWarnsOfAnItemOnTheSameNoteAndRefusesUnknownAndRecentlyScannedOutItems() throws Exception {
		scan("999999");
		assertEquals("error: Unknown item.", dialog());
		scan("100001");
		// Scanning the same item again on the same note only warns, and the count stays at 1 both
		// on the page and on the server's first note.
		scan("100001");
		assertEquals("warning: Item P-0001 is already scanned out.", dialog());
		assertEquals("1 1", text("items") + " " + AppServer.instance.notes.get(0).numberOfItems);
		scan("100004");
		scan("100001");
		// With another item scanned in between, the repeat scan of P-0001 is an error instead of a
		// warning.
		assertEquals("error: Item P-0001 is already scanned out.", dialog());
	}

	@Test
	void rewashAndRepairCountOnceUnlessUndoneAndNotPastTheMaximum() throws Exception {
		scan("100001");
		click("rewash");
		click("repair");
		// Starting from 3 washes and 0 repairs, one click each gives 4 and 1 on the page and on
		// the server, after which both buttons are off.
		assertEquals("4 1 4 1", counts("100001"));
		assertTrue(disabled("rewash") && disabled("repair"));
		scan("100002");
		click("undoRewash");
		click("rewash");
		click("undoRepair");
		click("repair");
		assertEquals("10 2 10 2", counts("100002"));
		click("rewash");
		assertEquals("11 2 11 2", counts("100002"));
		scan("100003");
		click("repair");
		// P-0003 already has 3 of 3 repairs, so the click is refused, the button turns off and the
		// server count stays at 3.
		assertEquals("error: Item P-0003 has had its maximum of 3 repairs", dialog());
		assertTrue(disabled("repair"));
		assertEquals(3, item("100003").numberOfRepairs);
	}

	@Test
	void placedFlagIsStoredShownAndGoesWithTheNextScan() throws Exception {
		scan("100001");
		HtmlSelect flag = (HtmlSelect) page.getElementById("f:flag");
		assertEquals(3, flag.getOptionSize());
		flag.setSelectedAttribute("1", true);
		click("placeFlag");
		assertEquals("Flags Stain;", text("flags"));
		scan("100002");
		assertEquals("Stain Stain", item("100001").flags.get(0).description + " " + item("100002").flags.get(0).description);
		assertEquals("0", ((HtmlSelect) page.getElementById("f:flag")).getSelectedOptions().get(0).getValueAttribute());
	}

	@Test
	void printClosesTheScannedNotesStartsANewDeliveryAndPrintsTheCurrentNote() throws Exception {
		scan("100001");
		scanAndPrint("100004");
		assertNull(dialog());
		// The spool gets one line per job, here for note 1002 with the printer, copies and session
		// codes; reprint=false marks a first print.
		assertEquals(List.of("1002 http://localhost:8080/reports?report=2&language=1&cdn=2 LPT-WS01 2x ClientDeliveryNote OutscanSort"
				+ " BU01 dispatcher WS01 reprint=false"), Files.readAllLines(spool));
		assertTrue(AppServer.instance.notes.stream().noneMatch(note -> note.open));
		// Printing also clears the scan field and the item details, which starts a new delivery.
		assertEquals("", ((HtmlInput) page.getElementById("f:idCode")).getValue());
		assertNull(page.getElementById("f:primaryId"));
		scan("100002");
		assertEquals("1003", text("note"));
	}

	@Test
	void printErrorsShowInTheErrorDialog() throws Exception {
		click("print");
		assertEquals("error: Nothing scanned.", dialog());
		// Each system property is set for one print only and cleared right after, so later prints
		// in this test run without it.
		System.setProperty("report.url", "");
		scanAndPrint("100001");
		System.clearProperty("report.url");
		assertEquals("error: INVALIDURL Invalid report address.", dialog());
		System.setProperty("printer.offline", "true");
		scanAndPrint("100002");
		System.clearProperty("printer.offline");
		assertEquals("error: TIMEOUT The printer did not answer.", dialog());
		DTOFormPrintConfiguration config = AppServer.instance.userSession.listFormPrintConfig.list.get(0);
		config.printerPerWorkstationName = config.printerName = null;
		// The server's print configuration is edited in place, and a new session is opened before
		// the next print.
		newSession();
		scanAndPrint("100003");
		assertEquals("error: NOPRINTERNAME No printer name given", dialog());
		config.dialogCode = "Outscan";
		newSession();
		scanAndPrint("100004");
		assertEquals("error: NOFPCFOUND No print configuration for the delivery note.", dialog());
		assertEquals(0, Files.size(spool));
	}

	@Test
	void reprintPrintsTheLastProcessedNoteAgain() throws Exception {
		click("reprint");
		assertTrue(dialog().startsWith("error"));
		scanAndPrint("100001");
		click("reprint");
		List<String> jobs = Files.readAllLines(spool);
		// The reprint line is identical to the first job, reprint flag included.
		assertEquals(List.of(jobs.get(0), jobs.get(0)), jobs);
	}

	@Test
	void missingItemsListsTheClientsItemsOnNoScannedNoteAndGoesBack() throws Exception {
		click("missing");
		assertEquals("Primary id Id code", text("items"));
		click("back");
		scan("100001");
		click("missing");
		assertEquals("1 Rosewood Residence 101 Anna Berg", text("customer") + " " + text("client"));
		// After P-0001 is scanned, the client's other two items are listed, and each later scan
		// drops its item from the list.
		assertEquals("Primary id Id code\nP-0002 100002\nP-0003 100003", text("items"));
		click("back");
		scan("100002");
		click("missing");
		assertEquals("Primary id Id code\nP-0003 100003", text("items"));
		click("back");
		// Going back shows the last scanned item and its note again.
		assertEquals("P-0002 1001", text("primaryId") + " " + text("note"));
	}
}
