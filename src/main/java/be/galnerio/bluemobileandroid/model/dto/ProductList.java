/*
 * ActiveAndroid entity for a named product list tied to a client id. items() runs a query on each
 * call for the productlistitem rows whose productlist_fk column references this list.
 */
package be.galnerio.bluemobileandroid.model.dto;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "productlist")
public class ProductList extends Model {

    @Column(name = "clientid")
    public String clientId;

    @Column(name = "name")
    public String name;

    public List<ProductListItem> items() {
        return getMany(ProductListItem.class, "productlist_fk");
    }

}
