package be.galnerio.bluemobileandroid.screen.storesearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two store search tabs: the list at position 0 and the map at position 1. The titles are the
 * tab labels the strip shows.
 */
public class StoreSearchFragmentPagerAdapter extends FragmentPagerAdapter {

    String listTitle;
    String mapTitle;

    public StoreSearchFragmentPagerAdapter(FragmentManager fragmentManager, String listTitle, String mapTitle) {
        super(fragmentManager);
        this.listTitle = listTitle;
        this.mapTitle = mapTitle;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new StoreSearchListFragment();
        }
        return new StoreSearchMapFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? listTitle : mapTitle;
    }
}
