/*
 * Named list of ProductListItem entries that supports a deep clone: cloning builds a new list and
 * clones each item into it, so edits to the copy's items leave the original untouched.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.ArrayList;
import java.util.List;

public class ProductList implements Cloneable{
    String name;
    List<ProductListItem> items = new ArrayList<>();

    public ProductList() {
    }

    public ProductList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductListItem> getItems() {
        return items;
    }

    public void setItems(List<ProductListItem> items) {
        this.items = items;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the clone still shares the original items list
        // until it is replaced below.
        ProductList cloned = (ProductList) super.clone();

        List<ProductListItem> clonedItems = new ArrayList<>();
        for (ProductListItem productListItem: cloned.getItems()) {
            // Each item's own clone decides how deep the copy of that item goes.
            clonedItems.add((ProductListItem) productListItem.clone());
        }

        cloned.setItems(clonedItems);
        return cloned;
    }

    @Override
    public String toString() {
        return "ProductList{" +
                "name='" + name + '\'' +
                ", items=" + items +
                '}';
    }
}
