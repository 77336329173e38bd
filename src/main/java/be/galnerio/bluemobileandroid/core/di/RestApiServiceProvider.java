/*
 * Creates the Retrofit client for the main REST API and controls how product attachments are read
 * from JSON. get logs the client's connect timeout and builds a Gson with the attachment adapter
 * registered. It then sets that converter, the injected OkHttpClient and logging on the reused
 * builder before building the service proxy. The adapter keeps only the file path of an attachment
 * whose usage is technical.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.rest.BlueRestApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class RestApiServiceProvider implements Provider<BlueRestApiService> {

    /**
     * The adapter compares lowercased field names against these keys and the uppercased usage
     * value against the technical value.
     */
    public static final String ATTACHMENTS_PATH_TAG = "path";
    public static final String ATTACHMENTS_USAGE_TAG = "usage";
    public static final String ATTACHMENTS_USAGE_TECHNICAL_VALUE = "TECHNICAL";


    Logger log = LoggerFactory.getLogger(RestApiServiceProvider.class);


    OkHttpClient okHttpClient;

    RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

    @Inject
    public RestApiServiceProvider(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public BlueRestApiService get() {
        log.debug("okHttpClient.getConnectTimeout: {}", okHttpClient.getConnectTimeout());

        // Registering the adapter sends every Product.Attachment in a response through
        // AttachmentTypeAdapter.read instead of Gson's default field mapping.
        Gson gson = new GsonBuilder().registerTypeAdapter(Product.Attachment.class, new AttachmentTypeAdapter()).create();

        RestAdapter restAdapter = restAdapterBuilder.setEndpoint("https://api.service.example")
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS)
                .setLog(new AndroidLog("BlueRestApiService"))
                .build();
        return restAdapter.create(BlueRestApiService.class);
    }


    public class AttachmentTypeAdapter extends TypeAdapter<Product.Attachment> {

        @Override
        public void write(JsonWriter out, Product.Attachment value) throws IOException {
        }

        @Override
        public Product.Attachment read(JsonReader in) throws IOException {

            // This object is returned unchanged when no technical usage is seen, so other
            // attachments come back as a default Attachment.
            Product.Attachment attachment = new Product.Attachment();

            String path = null;
            String usage = null;


            in.beginObject();

            while (in.hasNext()) {
                String name = in.nextName();


                // Field names are lowercased first, so Path or PATH also match; any other field is
                // skipped so the reader stays in step with the object.
                if (name.toLowerCase().equals(ATTACHMENTS_PATH_TAG))
                    path = in.nextString();

                else if (name.toLowerCase().equals(ATTACHMENTS_USAGE_TAG))
                    usage = in.nextString();

                else {
                    in.skipValue();
                }

                //we only want the technical sheet file
                log.debug("AttachmentTypeAdapter - path: {}", path);
                log.debug("AttachmentTypeAdapter - usage: {}", usage);
                // The check runs after every field, so the result uses the last values seen
                // whatever the field order. Example: for {"usage":"technical","path":"a.pdf"} the
                // first pass builds an attachment with a null path, and the second pass replaces
                // it with one whose path is a.pdf.
                if (usage != null && usage.toUpperCase(Locale.ROOT).equals(ATTACHMENTS_USAGE_TECHNICAL_VALUE)) {
                    attachment = new Product.Attachment();
                    attachment.setTechnicalSheetPath(path);

                }
            }
            in.endObject();

            return attachment;
        }
    }

}
