/*
 * Rest-layer form of a product list: a name and a list of ProductListItemForPartnumbers, with
 * accessors. The setter stores the given list reference as is, and toString labels the object
 * ProductList and relies on each item's own toString.
 */
package be.galnerio.bluemobileandroid.model.rest;

import java.util.List;

public class ProductListForPartnumbers {
    String name;
    List<ProductListItemForPartnumbers> items;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductListItemForPartnumbers> getItems() {
        return items;
    }

    public void setItems(List<ProductListItemForPartnumbers> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ProductList{" +
                "name='" + name + '\'' +
                ", items=" + items +
                '}';
    }
}
