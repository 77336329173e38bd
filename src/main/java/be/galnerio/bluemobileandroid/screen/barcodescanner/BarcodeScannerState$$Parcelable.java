/*
 * Saves and restores BarcodeScannerState through an Android Parcel. A leading int marks a null
 * state (-1) or a present one (1). When the state is present, its two booleans follow as ints 1 or
 * 0, torch first and automatic mode second. The reading constructor and writeToParcel must keep
 * this order, and CREATOR is the entry point Android uses to rebuild the wrapper from a parcel.
 */
package be.galnerio.bluemobileandroid.screen.barcodescanner;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class BarcodeScannerState$$Parcelable implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState> {

  private BarcodeScannerState barcodeScannerState;

  public BarcodeScannerState$$Parcelable(android.os.Parcel parcel) {
    be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState readState;
    // -1 means the wrapped state was null when written; any other marker value leads to reading
    // both fields.
    if ((parcel.readInt()) == (-1)) {
      readState = null;
    } else {
      readState = readbe_galnerio_bluemobileandroid_screen_barcodescanner_BarcodeScannerState(parcel);
    }
    barcodeScannerState = readState;
  }

  public BarcodeScannerState$$Parcelable(be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState wrappedState) {
    barcodeScannerState = wrappedState;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    if (barcodeScannerState == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writebe_galnerio_bluemobileandroid_screen_barcodescanner_BarcodeScannerState(barcodeScannerState, parcel, flags);
    }
  }

  private be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState readbe_galnerio_bluemobileandroid_screen_barcodescanner_BarcodeScannerState(android.os.Parcel parcel) {
    // A fresh state is built first, and the parcel values then overwrite its field defaults,
    // including the initial true for automatic mode.
    be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState state = new be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState();
    // Any int other than 1 reads as false; this read order must match the write order below.
    state.torchLightOn = (parcel.readInt()) == 1;
    state.autoTorchLightSwitch = (parcel.readInt()) == 1;
    return state;
  }

  private void writebe_galnerio_bluemobileandroid_screen_barcodescanner_BarcodeScannerState(be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState state, android.os.Parcel parcel, int flags) {
    parcel.writeInt(state.torchLightOn ? 1 : 0);
    parcel.writeInt(state.autoTorchLightSwitch ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // The parcel carries no file descriptors, so no content flags are reported.
    return 0;
  }

  @Override
  public be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState getParcel() {
    return barcodeScannerState;
  }

  /**
   * Android looks up this static CREATOR field to turn a parcel back into the wrapper.
   */
  public static final be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable.Creator$$12 CREATOR = new be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable.Creator$$12();
  public static final class Creator$$12 implements android.os.Parcelable.Creator<be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable> {
  
  
    @Override
    public be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable(parcel);
    }
  
    @Override
    public be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable[] newArray(int size) {
      return new be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable[size];
    }
  
  }

}
