/*
 * Calls the presenter makes on the language screen: narrow the labels, select an index, refresh.
 */
package be.galnerio.bluemobileandroid.screen.languageselection;

import be.galnerio.bluemobileandroid.mvp.View;

public interface LanguageSelectionView extends View {

    void refresh();

    void setLanguageCaption(String[] languages);

    void setValue(int numOfLocale);
}
