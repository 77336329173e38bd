/*
 * Deserialises a Product from JSON with Gson, where only RestApiServiceProvider's
 * AttachmentTypeAdapter is registered, for Product.Attachment. The other Product fields, such as
 * partNumber, go through Gson's default mapping.
 */
package be.galnerio.bluemobileandroid.core.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import be.galnerio.bluemobileandroid.model.Product;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product's attachments keep a path only for the technical sheet (RestApiServiceProvider's converter). */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTypeAdapterTest {

    @Test
    public void onlyTechnicalAttachmentsKeepTheirPath() {
        // AttachmentTypeAdapter is an inner class, so it needs an enclosing provider. The provider
        // is built with null, which the adapter does not need here.
        Gson gson = new GsonBuilder().registerTypeAdapter(Product.Attachment.class,
                new RestApiServiceProvider(null).new AttachmentTypeAdapter()).create();
        // The three attachments spell their keys and values in different cases: Path, PATH and
        // path, and technical or TECHNICAL. The first also has a mimeType object. Both technical
        // entries keep their path; the MANUAL one gets null.
        Product product = gson.fromJson("{\"Attachments\": ["
                + "{\"usage\": \"technical\", \"mimeType\": {\"type\": [\"application/pdf\"]}, \"Path\": \"/a.pdf\"},"
                + "{\"PATH\": \"/b.pdf\", \"USAGE\": \"TECHNICAL\"},"
                + "{\"path\": \"/c.pdf\", \"usage\": \"MANUAL\"}],"
                + " \"partNumber\": \"12345\"}", Product.class);

        assertEquals("/a.pdf", product.getAttachments()[0].getTechnicalSheetPath());
        assertEquals("/b.pdf", product.getAttachments()[1].getTechnicalSheetPath());
        assertNull(product.getAttachments()[2].getTechnicalSheetPath());
        assertEquals("12345", product.getPartNumber());
    }
}
