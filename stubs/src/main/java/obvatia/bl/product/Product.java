// Stand-in for the ERP's product.
package obvatia.bl.product;

public class Product {
}
