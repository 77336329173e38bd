package be.galnerio.bluemobileandroid.screen.storesearch;

import com.google.inject.Inject;

import roboguice.fragment.RoboFragment;

/**
 * For the map and list that are in the slider 'store search'
 */
public abstract class AbstractStoreSearchFragment extends RoboFragment implements TabView {
    @Inject
    StoreSearchPresenter presenter;

    /**
     * Between onStart and onStop the fragment is in the presenter's tab list, so only started tabs
     * receive results.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.addTabView(this);
    }

    @Override
    public void onStop() {
        presenter.removeTabView(this);
        super.onStop();
    }

}
