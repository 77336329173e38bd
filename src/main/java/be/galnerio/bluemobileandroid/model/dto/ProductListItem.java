/*
 * ActiveAndroid row of a product list, holding a part number and a quantity and linked to its
 * ProductList through the productlist_fk column that ProductList.items() queries. The two-argument
 * constructor leaves productList unset, so it must be assigned before saving for the item to
 * appear in items().
 */
package be.galnerio.bluemobileandroid.model.dto;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "productlistitem")
public class ProductListItem extends Model {

    @Column(name = "productlist_fk")
    public ProductList productList;

    @Column(name = "partnumber")
    public String partnumber;

    @Column(name = "quantity")
    public Integer quantity;

    public ProductListItem() {

    }

    public ProductListItem(String partnumber, Integer quantity) {
        this.partnumber = partnumber;
        this.quantity = quantity;
    }

}
