/*
 * Callback contract that receives a selected menu item and returns a boolean.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

import android.view.MenuItem;

public interface MenuItemHandler {
	
	public boolean handle(MenuItem menuItem);
	
}
