// Stand-in for the report server: a note's report address from -Dreport.url.
package obvatia.x.util;

public class ReportUtils {
	public static String setReportURLForCDN(int report, long languageId, long cdnId) throws Exception {
		String base = System.getProperty("report.url", "http://localhost:8080/reports");
		return new java.net.URL(base + "?report=" + report + "&language=" + languageId + "&cdn=" + cdnId).toString();
	}
}
