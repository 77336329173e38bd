/*
 * Persists named product lists and their items per client id in two ActiveAndroid tables: list
 * rows, and item rows that point back to their list. Saving a client's lists first deletes that
 * client's existing lists, items before list rows. It then inserts each list row before its items
 * so the items can reference it. Reading maps rows back to ProductList models whose products carry
 * only a part number. The per-client save leaves other clients' lists alone, while deleteAll
 * removes every client's lists.
 */
package be.galnerio.bluemobileandroid.core.dao;

import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.dto.ProductListItem;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class ProductListDao {
    /**
     * Replace-all for one client. For client A with two stored lists and one new list, both old
     * lists and their items are deleted and one list is inserted.
     */
    public void save(List<ProductList> models, String clientId) {
        List<be.galnerio.bluemobileandroid.model.dto.ProductList> productListsDto = new Select().from(be.galnerio.bluemobileandroid.model.dto.ProductList.class).where("clientid=?", clientId).execute();
        for (be.galnerio.bluemobileandroid.model.dto.ProductList productListDto : productListsDto) {
            delete(productListDto);
        }

        for (ProductList model : models) {
            save(model, clientId);
        }
    }

    /**
     * Item rows go before the list row they reference.
     */
    private void delete(be.galnerio.bluemobileandroid.model.dto.ProductList dto) {
        for (ProductListItem productListItemDto : dto.items()) {
            productListItemDto.delete();
        }
        dto.delete();
    }

    public void save(ProductList model, String clientId) {
        be.galnerio.bluemobileandroid.model.dto.ProductList dto = new be.galnerio.bluemobileandroid.model.dto.ProductList();
        dto.name = model.getName();
        dto.clientId = clientId;
        // The list row is saved before its items because each item stores a reference to this
        // saved row.
        dto.save();

        for (be.galnerio.bluemobileandroid.model.ProductListItem itemModel : model.getItems()) {
            ProductListItem itemDto = new ProductListItem();
            itemDto.partnumber = itemModel.getProduct().getPartNumber();
            itemDto.quantity = itemModel.getQuantity();
            itemDto.productList = dto;
            itemDto.save();
        }
    }

    /**
     * Deletes every client's lists, unlike the per-client save.
     */
    public void deleteAll() {
        List<be.galnerio.bluemobileandroid.model.dto.ProductList> productListsDto = new Select().from(be.galnerio.bluemobileandroid.model.dto.ProductList.class).execute();
        for (be.galnerio.bluemobileandroid.model.dto.ProductList productListDto : productListsDto) {
            delete(productListDto);
        }
    }

    public List<ProductList> getAllForClient(String clientId) {
        List<be.galnerio.bluemobileandroid.model.dto.ProductList> productListsDto = new Select().from(be.galnerio.bluemobileandroid.model.dto.ProductList.class).where("clientid=?", clientId).execute();
        List<ProductList> productLists = new ArrayList<>();
        for (be.galnerio.bluemobileandroid.model.dto.ProductList productListDto : productListsDto) {
            productLists.add(mapDtoToModel(productListDto));
        }
        return productLists;
    }

    /**
     * Returns the client id of the first stored list in query order, or null when no list exists.
     * It reads only the first row, so with lists for several clients the result depends on row
     * order.
     */
    public String getPreviousClientId() {
        List<be.galnerio.bluemobileandroid.model.dto.ProductList> productListsDto = new Select().from(be.galnerio.bluemobileandroid.model.dto.ProductList.class).execute();
        String clientId;
        if (productListsDto != null && productListsDto.size() > 0) {
            clientId = productListsDto.get(0).clientId;
        } else {
            clientId = null;
        }
        return clientId;
    }

    ProductList mapDtoToModel(be.galnerio.bluemobileandroid.model.dto.ProductList dto) {
        ProductList model = new ProductList(dto.name);

        List<be.galnerio.bluemobileandroid.model.ProductListItem> itemModels = new ArrayList<>();
        for (ProductListItem itemDto : dto.items()) {
            // Only the part number and quantity are restored; the Product carries no other fields.
            be.galnerio.bluemobileandroid.model.ProductListItem itemModel = new be.galnerio.bluemobileandroid.model.ProductListItem(new Product(itemDto.partnumber), itemDto.quantity);
            itemModels.add(itemModel);
        }
        model.setItems(itemModels);
        return model;
    }
}
