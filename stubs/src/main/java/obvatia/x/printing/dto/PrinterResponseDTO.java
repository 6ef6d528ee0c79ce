// Stand-in for the print server's answer.
package obvatia.x.printing.dto;

public record PrinterResponseDTO(ErrorCode getErrorCode, String getDetailMessage) {
	public enum ErrorCode { OK, NOTENRNOTFOUND, NOLANGUAGE, NOFPCFOUND, INVALIDURL, TIMEOUT, NOPRINTERNAME }
}
