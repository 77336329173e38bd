/*
 * Holds the picker index the presenter records on each language change. The field is
 * package-private so that LanguageSelectionState$$Parcelable can read and write it directly when
 * the screen is saved and restored.
 */
package be.galnerio.bluemobileandroid.screen.languageselection;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

@Parcel
public class LanguageSelectionState implements State {

    int languagePickerValue;

    public int getLanguagePickerValue() {
        return languagePickerValue;
    }

    public void setLanguagePickerValue(int languagePickerValue) {
        this.languagePickerValue = languagePickerValue;
    }

    @Override
    public String toString() {
        return "LanguageSelectionState{" +
                "languagePickerValue=" + languagePickerValue +
                '}';
    }
}
