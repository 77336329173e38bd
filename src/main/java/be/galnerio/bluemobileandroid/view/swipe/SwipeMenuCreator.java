/*
 * Builds the two-button menu shown when a list row is swiped: an edit button on cyan and a delete
 * button on red, each titled from a string resource id given to the constructor. Button width,
 * title size and white title color come from shared resources, so both buttons look alike.
 */
package be.galnerio.bluemobileandroid.view.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import be.galnerio.bluemobileandroid.R;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class SwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {

    Context context;
    int editTextId;
    int deleteTextId;

    /**
     * Keeps resource ids rather than strings; they are resolved in create, each time a menu is
     * built.
     */
    public SwipeMenuCreator(Context ctx, int editTextId, int deleteTextId) {
        this.context = ctx;
        this.editTextId = editTextId;
        this.deleteTextId = deleteTextId;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Order matters: the menu reports the tapped button by index, and
        // SwipeMenuItemClickListener treats index 0 as edit and 1 as delete.
        menu.addMenuItem(createSwipeMenuItem(context.getResources().getColor(R.color.vm_cyan), context.getResources().getString(editTextId)));
        menu.addMenuItem(createSwipeMenuItem(context.getResources().getColor(R.color.red), context.getResources().getString(deleteTextId)));
    }

    private SwipeMenuItem createSwipeMenuItem(int color, String title) {
        final SwipeMenuItem swipeMenuItem = new SwipeMenuItem(context);
        swipeMenuItem.setBackground(new ColorDrawable(color));
        swipeMenuItem.setTitle(title);
        swipeMenuItem.setWidth(context.getResources().getDimensionPixelSize(R.dimen.swipe_menu_item_width));
        swipeMenuItem.setTitleSize(context.getResources().getInteger(R.integer.swipe_menu_item_text_size));
        swipeMenuItem.setTitleColor(context.getResources().getColor(R.color.white));
        return swipeMenuItem;
    }
}
