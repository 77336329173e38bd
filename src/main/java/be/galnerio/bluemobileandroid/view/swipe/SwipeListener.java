/*
 * Receives edit and delete requests for a swiped list row, with its position and item.
 */
package be.galnerio.bluemobileandroid.view.swipe;

public interface SwipeListener<T> {

    void onSwipeEdit(int pos, T item);

    void onSwipeDelete(int pos, T item);
}
