/*
 * Contract for screens with a search box: its text and whether it is collapsed to an icon.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

public interface HasSearchBox {

	public void setSearchBoxText(String text);

	public String getSearchBoxText();

	public boolean isSearchBoxIconified();

	public void setSearchBoxIconified(boolean searchBoxIconified);

}
