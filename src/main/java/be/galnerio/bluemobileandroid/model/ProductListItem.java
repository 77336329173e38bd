package be.galnerio.bluemobileandroid.model;

/**
 * One line of a product list: a product and its quantity.
 */
public class ProductListItem implements Cloneable {
    Product product;
    int quantity;

    public ProductListItem(Product product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The copy has its own quantity and shares the product with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
