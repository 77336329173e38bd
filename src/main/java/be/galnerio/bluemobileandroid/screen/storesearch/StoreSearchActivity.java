/*
 * Hosts the store search screen: a search field in the action bar and a tab strip over a pager
 * holding the list and map tabs, with the work handed to StoreSearchPresenter. A search reaches
 * the presenter in two ways: a search intent, read at creation or when a new intent arrives, or a
 * tapped suggestion that is written back into the search field and submitted. The location menu
 * item asks the presenter to search around the device's current position.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.screen.LocationActivity;
import be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnInstanceState;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;

import com.astuetz.PagerSlidingTabStrip;
import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

@AutoloadOnInstanceState
@Autosave
@MenuResource(R.menu.menu_store_search)
@Title(R.string.store_search_title)
@ContentView(R.layout.activity_store_search)
public class StoreSearchActivity extends LocationActivity<StoreSearchPresenter, StoreSearchView, StoreSearchState> implements StoreSearchView, SearchView.OnSuggestionListener {

    private static final String STATE = "STATE";

    @InjectResource(R.string.store_search_tab_title_list)
    String listTitle;
    @InjectResource(R.string.store_search_tab_title_map)
    String mapTitle;
    @Inject
    StoreSearchPresenter presenter;
    @Inject
    SearchManager searchManager;
    SearchView searchView;
    @InjectView(R.id.store_search_tabs)
    PagerSlidingTabStrip tabsStrip;
    @InjectView(R.id.store_search_viewpager)
    ViewPager viewPager;
    Logger log = LoggerFactory.getLogger("StoreSearchActivity");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adapter is built with the two injected tab titles. It must be set before the
        // strip is bound, because PagerSlidingTabStrip.setViewPager refuses a pager without an
        // adapter.
        viewPager.setAdapter(new StoreSearchFragmentPagerAdapter(getSupportFragmentManager(), listTitle, mapTitle));
        tabsStrip.setViewPager(viewPager);
        // Handles the intent that launched the activity. Later ones come through onNewIntent.
        handleIntent(getIntent());
        // The location item is routed through the inherited menu-id-to-handler map rather than a
        // switch in an item-selected callback.
        menuItemHandlers.put(R.id.menu_store_search_location, new LocationMenuItemHandler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
        // Only ACTION_SEARCH intents start a search. Others leave the presenter untouched, and the
        // presenter does its own location-based loading.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Object searchStringAsObject = intent.getExtras().get(SearchManager.USER_QUERY);
            presenter.searchForString(searchStringAsObject.toString());
        }
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning true keeps the SearchView from rewriting the query text while suggestions are
        // highlighted.
        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        String suggestion = getSuggestion(position);
        // Passing true submits the suggestion text as a query. Returning true stops the
        // SearchView's own handling of the clicked row.
        searchView.setQuery(suggestion, true);
        return true;
    }

    private String getSuggestion(int position) {
        // The suggestions adapter is cursor based, so the item is the cursor moved to that row.
        // Requires searchView to have been set up in onCreateOptionsMenu.
        Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
        String suggest1 = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
        // The intent-extra column is read only for the debug log. The method returns the first
        // text column alone.
        String suggest2 = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA));
        log.debug("suggests: {}\u00a0- {}", suggest1, suggest2);
        return suggest1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem searchViewMenuItem = menu.findItem(R.id.menu_store_search_search);
        // searchView is only assigned here, so suggestion callbacks cannot work before the menu
        // has been created.
        searchView = setupSearchView(searchViewMenuItem, searchManager);
        searchView.setOnSuggestionListener(this);
        restoreSearchViewState(presenter.getState(), searchViewMenuItem, searchView);
        addAutosaveListenersToSearchView(searchView, presenter.getState());
        return true;
    }

    @Override
    public StoreSearchPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {

    }

    class LocationMenuItemHandler implements MenuItemHandler {
        @Override
        public boolean handle(MenuItem menuItem) {
            StoreSearchActivity.this.presenter.onFindStoresByLocationClicked();
            return true;
        }
    }
}
