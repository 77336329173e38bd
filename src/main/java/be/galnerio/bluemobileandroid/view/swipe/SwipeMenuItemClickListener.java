/*
 * Handles taps on a row's swipe menu buttons. Index 0 passes the row's position and adapter item
 * straight to onSwipeEdit. Index 1 first slides the row out to the right over 300 ms, and
 * SwipeAnimationListener calls onSwipeDelete only when that animation ends.
 */
package be.galnerio.bluemobileandroid.view.swipe;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeMenuItemClickListener<T> implements SwipeMenuListView.OnMenuItemClickListener {

    public static final int DURATION_MILLIS = 300;
    ArrayAdapter<T> adapter;
    SwipeListener swipeListener;
    ListView listView;

    public SwipeMenuItemClickListener(ArrayAdapter<T> adapter, SwipeListener swipeListener, ListView listView) {
        this.adapter = adapter;
        this.swipeListener = swipeListener;
        this.listView = listView;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

        // Stays true for edit and for any index other than 0 or 1; only delete returns false.
        boolean unswipeCell = true;

        switch (index) {

            case 0:
                swipeListener.onSwipeEdit(position, adapter.getItem(position));
                unswipeCell = true;
                break;

            case 1:
                final Animation animation = loadAnimation();
                animation.setDuration(DURATION_MILLIS);
                animation.setAnimationListener(new SwipeAnimationListener(position));
                // child views are indexed relative to the first visible row
                listView.getChildAt(position - listView.getFirstVisiblePosition()).startAnimation(animation);
                unswipeCell = false;
                break;
        }

        return unswipeCell;
    }

    /**
     * Loads the platform's slide_out_right animation through the list view's context; its duration
     * is then overridden to DURATION_MILLIS.
     */
    Animation loadAnimation() {
        return AnimationUtils.loadAnimation(listView.getContext(), android.R.anim.slide_out_right);
    }

    /**
     * Keeps the position captured at tap time; the item is read from the adapter only when the
     * animation ends, not when the button was tapped.
     */
    class SwipeAnimationListener implements Animation.AnimationListener {

        int position;

        public SwipeAnimationListener(int position) {
            this.position = position;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            swipeListener.onSwipeDelete(position, adapter.getItem(position));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
