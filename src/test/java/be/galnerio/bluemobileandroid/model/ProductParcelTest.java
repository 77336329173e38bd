/*
 * Writes a fully filled Product into an Android Parcel through Parceler's generated
 * Product$$Parcelable and reads it back. The copy is compared through toString and through several
 * fields checked directly. Nested arrays include a null description and a null value element, so
 * nulls inside them must survive too.
 */
package be.galnerio.bluemobileandroid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductParcelTest {

    @Test
    public void productSurvivesParcel() {
        Product product = new Product("P1");
        product.name = "Drill";
        product.thumbnail = "t.png";
        product.price = new SimpleProduct.Price[]{price("LIST", "10.50", "list price"), price("PROMO", "9.99", null)};
        product.brandName = "Brand";
        product.netPrice = "8.00";
        product.availableInInventory = true;
        product.choosenImageSize = 2;
        Product.Value value = new Product.Value();
        value.identifier = "V1";
        value.values = "18 V";
        Product.Attribute attribute = new Product.Attribute();
        attribute.name = "Voltage";
        attribute.displayable = true;
        // The null element in the values array checks that a gap inside an array is written and
        // read back as null.
        attribute.values = new Product.Value[]{value, null};
        product.attributes = new Product.Attribute[]{attribute};
        Product.Attachment attachment = new Product.Attachment();
        attachment.technicalSheetPath = "/sheet.pdf";
        product.attachments = new Product.Attachment[]{attachment};

        Parcel parcel = Parcel.obtain();
        Parcels.wrap(product).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to zero before
        // reading; otherwise createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        // Product$$Parcelable is the class Parceler generates for Product. Its CREATOR rebuilds
        // the wrapper, and unwrap returns the Product inside.
        Product copy = Parcels.unwrap(Product$$Parcelable.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        // assertNotSame shows the result is a new object, so the matching values below really came
        // through the parcel.
        assertNotSame(product, copy);
        // toString covers only the fields that Product.toString prints, so part number, name,
        // thumbnail and prices are also compared one by one.
        assertEquals(product.toString(), copy.toString());
        assertEquals(Arrays.asList("P1", "Drill", "t.png", Arrays.toString(product.price)),
                Arrays.asList(copy.partNumber, copy.name, copy.thumbnail, Arrays.toString(copy.price)));
    }

    /**
     * Builds a price from its usage, value and description. A null description is allowed.
     */
    static SimpleProduct.Price price(String usage, String value, String description) {
        SimpleProduct.Price price = new SimpleProduct.Price();
        price.priceUsage = usage;
        price.priceValue = value;
        price.priceDescription = description;
        return price;
    }
}
