/*
 * Parcelable wrapper that lets a DashboardState be put into a Bundle or Intent. Since the state
 * has no fields, the parcel holds only a marker int: -1 for a null state and 1 for a present one.
 * When the marker is not -1, reading rebuilds a new empty DashboardState.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Class name is resolved by Parceler at runtime
public class DashboardState$$Parcelable implements Parcelable, ParcelWrapper<DashboardState> {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator$$13 CREATOR = new Creator$$13();

    public static final class Creator$$13 implements Parcelable.Creator<DashboardState$$Parcelable> {

        @Override
        public DashboardState$$Parcelable createFromParcel(Parcel parcel) {
            return new DashboardState$$Parcelable(parcel);
        }

        @Override
        public DashboardState$$Parcelable[] newArray(int size) {
            return new DashboardState$$Parcelable[size];
        }

    }

    private DashboardState dashboardState;

    public DashboardState$$Parcelable(DashboardState dashboardState) {
        this.dashboardState = dashboardState;
    }

    public DashboardState$$Parcelable(Parcel parcel1) {
        // Must read the same marker int that writeToParcel writes first, or the parcel's read
        // position falls out of step.
        this.dashboardState = parcel1.readInt()== -1 ? null : readDashboardState(parcel1);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (dashboardState == null) {
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            writeDashboardState(dashboardState, parcel, flags);
        }
    }

    private DashboardState readDashboardState(Parcel parcel1) {
        DashboardState dashboardState1 = new DashboardState();

        return dashboardState1;
    }

    private void writeDashboardState(DashboardState dashboardState1, Parcel parcel1, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public DashboardState getParcel() {
        return dashboardState;
    }
}
