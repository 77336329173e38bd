/*
 * Answers suggestion queries by sending the typed text to the place autocomplete in the app
 * locale's language and returning one cursor row per prediction. Nothing is cached, so each query
 * makes a new request. Insert, update and delete are refused with UnsupportedOperationException.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.model.AutocompleteResult;
import be.galnerio.bluemobileandroid.model.Hint;
import be.galnerio.bluemobileandroid.rest.GooglePlaceRestApiService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.RoboGuice;

/**
 * The store search box's suggestions: the typed text (the selection argument of
 * searchable_store_search) goes to the place autocomplete, one row per prediction. The SearchView
 * queries it off the main thread, so the blocking autocomplete is used.
 */
public class StoreSearchSuggestionsProvider extends ContentProvider {

    /**
     * The order here must match the Object arrays added in query: row id, shown text, then intent
     * extra data.
     */
    static final String[] COLUMNS = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA};

    Logger log = LoggerFactory.getLogger("StoreSearchSuggestionsProvider");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A ContentProvider is created by the system rather than injected, so both services are
        // fetched from the RoboGuice injector of its context on every query.
        GooglePlaceRestApiService googlePlaceRestApiService = RoboGuice.getInjector(getContext()).getInstance(GooglePlaceRestApiService.class);
        LocaleManager localeManager = RoboGuice.getInjector(getContext()).getInstance(LocaleManager.class);
        // Only selectionArgs[0] is read, so the query must pass at least one selection argument.
        AutocompleteResult autocompleteResult = googlePlaceRestApiService.autocomplete(selectionArgs[0], "YOUR_GOOGLE_PLACES_API_KEY", localeManager.getLocale().getLanguage());
        log.debug("suggestions for {}: {}", selectionArgs[0], autocompleteResult);

        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Hint hint : autocompleteResult.getPredictions()) {
            // The id is the row count before adding, so three predictions get ids 0, 1 and 2; the
            // reference becomes the intent extra data that the search activity receives when a row
            // is picked.
            cursor.addRow(new Object[]{cursor.getCount(), hint.getDescription(), hint.getReference()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
