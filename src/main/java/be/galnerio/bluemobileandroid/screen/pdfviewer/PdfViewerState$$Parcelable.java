/*
 * Wraps a `PdfViewerState` for an Android `Parcel` and writes only a presence marker: -1 for null
 * and 1 otherwise. The state has no fields, so `writePdfViewerState` writes nothing and reading
 * builds a fresh empty `PdfViewerState`. A round trip therefore preserves only whether the state
 * was null. `CREATOR` is the static hook Android uses to rebuild the wrapper from a parcel or to
 * allocate arrays of it.
 */
package be.galnerio.bluemobileandroid.screen.pdfviewer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class PdfViewerState$$Parcelable implements Parcelable, ParcelWrapper<PdfViewerState>
{

	private PdfViewerState pdfViewerState;

	@SuppressWarnings("UnusedDeclaration")
	public static final Creator$$15 CREATOR = new Creator$$15();

	public PdfViewerState$$Parcelable(Parcel in)
	{
		// The int read here is the marker `writeToParcel` writes first; any value other than -1
		// yields a new empty state.
		pdfViewerState = in.readInt() == -1 ? null : readPdfViewerState(in);
	}

	public PdfViewerState$$Parcelable(PdfViewerState object)
	{
		pdfViewerState = object;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		if (pdfViewerState == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(1);
			writePdfViewerState(pdfViewerState, dest, flags);
		}
	}

	private PdfViewerState readPdfViewerState(Parcel in) {
		PdfViewerState pdfViewerState = new PdfViewerState();
		return pdfViewerState;
	}

	private void writePdfViewerState(PdfViewerState pdfViewerState, Parcel to, int flags) {
	}

	@Override public PdfViewerState getParcel()
	{
		return pdfViewerState;
	}

	public static final class Creator$$15 implements Parcelable.Creator<PdfViewerState$$Parcelable>
	{

		@Override
		public PdfViewerState$$Parcelable createFromParcel(Parcel in)
		{
			return new PdfViewerState$$Parcelable(in);
		}

		@Override
		public PdfViewerState$$Parcelable[] newArray(int size)
		{
			return new PdfViewerState$$Parcelable[size];
		}

	}

}
