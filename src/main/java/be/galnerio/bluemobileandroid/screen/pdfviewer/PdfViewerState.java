package be.galnerio.bluemobileandroid.screen.pdfviewer;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

/**
 * An empty state: a parcel round trip just yields a new instance.
 */
@Parcel public class PdfViewerState implements State {
	//NO data in state: we can always reload the pdf from cache or download it
}
