/*
 * Writes a StoreDetailState, with its nested Tec and Address, to an Android Parcel and rebuilds it
 * from one. Each nullable object and each Double is preceded by an int flag, -1 for null and 1 for
 * present. The read methods must consume values in exactly the order the write methods produce
 * them. For the state that order is tec, then the alert flag. For a Tec it is address, phone, fax,
 * opening, email, code, name, lon, lat, and for an Address it is zip, city, street. CREATOR lets
 * Android rebuild the wrapper, and getParcel returns the wrapped state.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import android.os.Parcel;
import android.os.Parcelable;

import be.galnerio.bluemobileandroid.model.Address;
import be.galnerio.bluemobileandroid.model.Address$$PackageHelper;
import be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper;
import be.galnerio.bluemobileandroid.model.Tec;
import be.galnerio.bluemobileandroid.model.Tec$$PackageHelper;

import org.parceler.ParcelWrapper;

public class StoreDetailState$$Parcelable implements Parcelable, ParcelWrapper<StoreDetailState> {

@SuppressWarnings("UnusedDeclaration")
public static final Creator$$20 CREATOR = new Creator$$20();
private StoreDetailState storeDetailState$$0;

public StoreDetailState$$Parcelable(Parcel parcel$$2) {
// A leading -1 means a null state was written, so nothing else follows it in the parcel.
storeDetailState$$0 = parcel$$2.readInt() == -1 ? null : readbe_galnerio_bluemobileandroid_screen_storedetail_StoreDetailState(parcel$$2);
}

public StoreDetailState$$Parcelable(StoreDetailState storeDetailState$$2) {
storeDetailState$$0 = storeDetailState$$2;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags$$0) {
// A null state writes only the -1 flag, which the parcel constructor checks first.
if (storeDetailState$$0 == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
writebe_galnerio_bluemobileandroid_screen_storedetail_StoreDetailState(storeDetailState$$0, parcel$$3, flags$$0);
}
}

private StoreDetailState readbe_galnerio_bluemobileandroid_screen_storedetail_StoreDetailState(Parcel parcel$$4) {
StoreDetailState storeDetailState$$1 = new StoreDetailState();
// Reads the presence flag written for tec before any Tec field.
storeDetailState$$1.tec = parcel$$4.readInt() == -1 ? null : readbe_galnerio_bluemobileandroid_model_Tec(parcel$$4);
// The boolean is stored as an int, so 1 reads as true and any other value as false.
storeDetailState$$1.isShowCallPhonePermissionNeverAskAgainAlert = parcel$$4.readInt()==1;
return storeDetailState$$1;
}

private Tec readbe_galnerio_bluemobileandroid_model_Tec(Parcel parcel$$5) {
Tec tec$$1 = new Tec();
// Address is nested, so its flag and three strings come before the phone string.
Tec$$PackageHelper.accessTec$FS$address(tec$$1, parcel$$5.readInt() == -1 ? null : readbe_galnerio_bluemobileandroid_model_Address(parcel$$5));
Tec$$PackageHelper.accessTec$FS$phone(tec$$1, parcel$$5.readString());
Tec$$PackageHelper.accessTec$FS$fax(tec$$1, parcel$$5.readString());
Tec$$PackageHelper.accessTec$FS$opening(tec$$1, parcel$$5.readString());
Tec$$PackageHelper.accessTec$FS$email(tec$$1, parcel$$5.readString());
SimpleTec$$PackageHelper.accessSimpleTec$FS$code(tec$$1, parcel$$5.readString());
SimpleTec$$PackageHelper.accessSimpleTec$FS$name(tec$$1, parcel$$5.readString());
// Checks for a negative flag, which matches the -1 written for a null lon; the same holds for lat
// on the next line.
SimpleTec$$PackageHelper.accessSimpleTec$FS$lon(tec$$1, parcel$$5.readInt() < 0 ? null : parcel$$5.readDouble());
SimpleTec$$PackageHelper.accessSimpleTec$FS$lat(tec$$1, parcel$$5.readInt() < 0 ? null : parcel$$5.readDouble());
return tec$$1;
}

private Address readbe_galnerio_bluemobileandroid_model_Address(Parcel parcel$$6) {
Address address$$3 = new Address();
Address$$PackageHelper.accessAddress$FS$zip(address$$3, parcel$$6.readString());
Address$$PackageHelper.accessAddress$FS$city(address$$3, parcel$$6.readString());
Address$$PackageHelper.accessAddress$FS$street(address$$3, parcel$$6.readString());
return address$$3;
}

/**
 * Order here must mirror the read method above: tec flag and Tec, then the alert flag.
 */
private void writebe_galnerio_bluemobileandroid_screen_storedetail_StoreDetailState(StoreDetailState storeDetailState$$3, Parcel parcel$$8, int flags$$2) {
if (storeDetailState$$3.tec == null) {
parcel$$8.writeInt(-1);
} else {
parcel$$8.writeInt(1);
writebe_galnerio_bluemobileandroid_model_Tec(storeDetailState$$3.tec, parcel$$8, flags$$2);
}
parcel$$8.writeInt(storeDetailState$$3.isShowCallPhonePermissionNeverAskAgainAlert ? 1 : 0);
}

/**
 * Strings are written without flags because Parcel strings can carry null themselves.
 */
private void writebe_galnerio_bluemobileandroid_model_Tec(Tec tec$$2, Parcel parcel$$9, int flags$$3) {
if (Tec$$PackageHelper.accessTec$FG$address(tec$$2) == null) {
parcel$$9.writeInt(-1);
} else {
parcel$$9.writeInt(1);
writebe_galnerio_bluemobileandroid_model_Address(Tec$$PackageHelper.accessTec$FG$address(tec$$2), parcel$$9, flags$$3);
}
parcel$$9.writeString(Tec$$PackageHelper.accessTec$FG$phone(tec$$2));
parcel$$9.writeString(Tec$$PackageHelper.accessTec$FG$fax(tec$$2));
parcel$$9.writeString(Tec$$PackageHelper.accessTec$FG$opening(tec$$2));
parcel$$9.writeString(Tec$$PackageHelper.accessTec$FG$email(tec$$2));
parcel$$9.writeString(SimpleTec$$PackageHelper.accessSimpleTec$FG$code(tec$$2));
parcel$$9.writeString(SimpleTec$$PackageHelper.accessSimpleTec$FG$name(tec$$2));
// Lon is written before lat, the same order in which they are read back.
if (SimpleTec$$PackageHelper.accessSimpleTec$FG$lon(tec$$2) == null) {
parcel$$9.writeInt(-1);
} else {
parcel$$9.writeInt(1);
parcel$$9.writeDouble(SimpleTec$$PackageHelper.accessSimpleTec$FG$lon(tec$$2));
}
if (SimpleTec$$PackageHelper.accessSimpleTec$FG$lat(tec$$2) == null) {
parcel$$9.writeInt(-1);
} else {
parcel$$9.writeInt(1);
parcel$$9.writeDouble(SimpleTec$$PackageHelper.accessSimpleTec$FG$lat(tec$$2));
}
}

private void writebe_galnerio_bluemobileandroid_model_Address(Address address$$6, Parcel parcel$$11, int flags$$5) {
parcel$$11.writeString(Address$$PackageHelper.accessAddress$FG$zip(address$$6));
parcel$$11.writeString(Address$$PackageHelper.accessAddress$FG$city(address$$6));
parcel$$11.writeString(Address$$PackageHelper.accessAddress$FG$street(address$$6));
}

@Override
public int describeContents() {
// Zero tells Android the parcel holds no file descriptors.
return 0;
}

@Override
public StoreDetailState getParcel() {
return storeDetailState$$0;
}

/**
 * Android's Parcelable contract uses this to rebuild single wrappers and arrays of them.
 */
public static final class Creator$$20 implements Parcelable.Creator<StoreDetailState$$Parcelable> {
@Override
public StoreDetailState$$Parcelable createFromParcel(Parcel parcel$$0) {
return new StoreDetailState$$Parcelable(parcel$$0);
}

@Override
public StoreDetailState$$Parcelable[] newArray(int size) {
return new StoreDetailState$$Parcelable[size];
}
}}
