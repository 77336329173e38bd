/*
 * View type for the store search screen; it adds nothing beyond the shared View contract.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import be.galnerio.bluemobileandroid.mvp.View;

public interface StoreSearchView extends View {
}
