// Stand-in for the ERP's missing item.
package obvatia.bl.pwb;

public record DTOURIMissingItem(String getPrimaryid, String getIdCode) implements java.io.Serializable {
}
