/*
 * Screen operations for showing a PDF file, its title and download percentage.
 */
package be.galnerio.bluemobileandroid.screen.pdfviewer;

import be.galnerio.bluemobileandroid.mvp.View;

import java.io.File;

public interface PdfViewerView extends View {
	void setPageTitle(int resourceId);

	void setPercentage(int percent);

	void stopRendering();

	void loadPdf(File pdf);
}
