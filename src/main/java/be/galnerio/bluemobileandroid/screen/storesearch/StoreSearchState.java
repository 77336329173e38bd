/*
 * Holds the store search screen's restorable UI state: the search box text, whether the box is
 * iconified, and the tecs found. StoreSearchState$$Parcelable reads and writes these
 * package-private fields directly, so a new field is carried across a Parcel only if that wrapper
 * also handles it.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import be.galnerio.bluemobileandroid.model.SimpleTec;
import be.galnerio.bluemobileandroid.mvp.screen.HasSearchBox;
import be.galnerio.bluemobileandroid.mvp.screen.State;

import java.util.Arrays;

import org.parceler.Parcel;

@Parcel
public class StoreSearchState implements State, HasSearchBox {

    boolean searchFieldIconified;
    String searchFieldText;
    /**
     * May be null and may hold null entries; the parcel wrapper encodes both cases separately.
     */
    SimpleTec[] tecs;

    @Override
    public String getSearchBoxText() {
        return searchFieldText;
    }

    @Override
    public boolean isSearchBoxIconified() {
        return searchFieldIconified;
    }

    @Override
    public void setSearchBoxText(String searchBoxText) {
        this.searchFieldText = searchBoxText;
    }

    @Override
    public void setSearchBoxIconified(boolean searchBoxIconified) {
        this.searchFieldIconified = searchBoxIconified;
    }

    public SimpleTec[] getTecs() {
        return tecs;
    }

    public void setTecs(SimpleTec[] tecs) {
        this.tecs = tecs;
    }

    @Override
    public String toString() {
        return "StoreSearchState{" +
                "searchFieldText='" + searchFieldText + '\'' +
                ", searchFieldIconified=" + searchFieldIconified +
                ", tecs=" + Arrays.toString(tecs) +
                '}';
    }
}
