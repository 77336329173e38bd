/*
 * Shows the search results as a list tab. Through its base class it registers with the presenter
 * while started. The presenter then calls startLoading, which shows the spinner and empties the
 * list, and setTecs, which fills it. A tapped row passes its store code back to the presenter.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.SimpleTec;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.RoboGuice;

public class StoreSearchListFragment extends AbstractStoreSearchFragment {

    StoreSearchListFragmentArrayAdapter adapter;
    ListView listView;
    @Inject
    StoreSearchPresenter presenter;
    ProgressBar progressBar;

    Logger log = LoggerFactory.getLogger("ListFragment");

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RoboGuice.getInjector(getActivity()).injectViewMembers(this);
        View view = inflater.inflate(R.layout.fragment_store_search_list, container, false);
        listView = (ListView) view.findViewById(R.id.store_search_listView);
        progressBar = (ProgressBar) view.findViewById(R.id.store_search_list_mainProgressBar);
        return view;
    }

    /**
     * Each result set gets a fresh adapter and listener, replacing the empty one left by
     * startLoading. This touches views directly, so it has to run on the UI thread.
     */
    @Override
    public void setTecs(SimpleTec[] tecs) {
        hideProgressBar();
        adapter = new StoreSearchListFragmentArrayAdapter(getActivity(), Arrays.asList(tecs));
        listView.setOnItemClickListener(new StoreSearchOnItemClickListener());
        listView.setAdapter(adapter);
    }

    @Override
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // An empty adapter clears the previous results while a new search is running.
        adapter = new StoreSearchListFragmentArrayAdapter(getActivity(), new ArrayList<SimpleTec>());
        listView.setAdapter(adapter);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void stopLoading() {
        // The hide is posted to the UI thread so the call can come from any thread. It needs the
        // fragment attached, since it goes through getActivity().
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressBar();
            }
        });
    }

    class StoreSearchOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            log.debug("store clicked");
            // The row object is read back from whatever adapter is current, so the position
            // indexes the latest result set.
            SimpleTec tec = (SimpleTec) listView.getAdapter().getItem(position);
            presenter.onStoreClicked(tec.getCode());
        }
    }
}
