// Stand-in for the ERP's item flag.
package obvatia.bl.pwb;

public record UniqueResidentialItemFlag(obvatia.bl.garment.Flag flag) implements java.io.Serializable {
}
