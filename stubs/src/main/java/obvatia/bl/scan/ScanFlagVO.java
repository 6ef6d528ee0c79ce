// Stand-in for the ERP's scan flag.
package obvatia.bl.scan;

public record ScanFlagVO(long flagId) implements java.io.Serializable {
}
