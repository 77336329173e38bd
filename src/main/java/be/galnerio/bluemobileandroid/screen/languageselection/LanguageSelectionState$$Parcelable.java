/*
 * Wraps a LanguageSelectionState so Android can store it in a Parcel and rebuild it later.
 * writeToParcel writes an int marker, -1 for null or 1 otherwise, followed by the picker value.
 * The Parcel constructor reads the same marker first and only then the value, so both sides must
 * keep this exact order. CREATOR is the hook Android calls to rebuild the wrapper, and getParcel
 * hands back the wrapped state.
 */
package be.galnerio.bluemobileandroid.screen.languageselection;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LanguageSelectionState$$Parcelable implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState> {

  private be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState languageSelectionState$$0;

  public LanguageSelectionState$$Parcelable(be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState languageSelectionState$$2) {
    this.languageSelectionState$$0 = languageSelectionState$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    if (languageSelectionState$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeLanguageSelectionState(languageSelectionState$$0, parcel$$1, flags);
    }
  }

  private void writeLanguageSelectionState(be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState languageSelectionState, android.os.Parcel parcel$$1, int flags) {
    // The picker value is the only field stored, so it is also the only one
    // readLanguageSelectionState reads back.
    parcel$$1.writeInt(languageSelectionState.languagePickerValue);
  }

  @Override
  public be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState getParcel() {
    return languageSelectionState$$0;
  }

@SuppressWarnings("UnusedDeclaration")
  public static final Creator$$14 CREATOR = new Creator$$14();

  public static final class Creator$$14 implements Parcelable.Creator<be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState$$Parcelable> {
    @Override
    public be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Delegates to the Parcel constructor, which reads the null marker and then the value, in
      // the order they were written.
      return new be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState$$Parcelable(parcel$$3);
    }

    @Override
    public be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState$$Parcelable[] newArray(int size) {
      return new be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState$$Parcelable[size];
    }
  }

  private be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState readLanguageSelectionState(android.os.Parcel parcel$$4) {
    be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState languageSelectionState;
    languageSelectionState = new be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState();
    // A fresh state is built and its package-private field is set directly, without going through
    // the setter.
    languageSelectionState.languagePickerValue = parcel$$4.readInt();
    return languageSelectionState;
  }

  public LanguageSelectionState$$Parcelable(android.os.Parcel parcel$$10) {
    be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState languageSelectionState$$1;
    // A -1 marker means null was written, so no value follows and none is read.
    if (parcel$$10.readInt() == -1) {
      languageSelectionState$$1 = null;
    } else {
      languageSelectionState$$1 = readLanguageSelectionState(parcel$$10);
    }
    languageSelectionState$$0 = languageSelectionState$$1;
  }

}
