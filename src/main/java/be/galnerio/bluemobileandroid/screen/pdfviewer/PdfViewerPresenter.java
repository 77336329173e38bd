/*
 * Drives a PDF viewer screen. `init` reads the intent extras and sets the title and email subject
 * from the `PdfIntentType` named in them. It then either shows a given local file, shows a cached
 * copy under the cache directory if it is younger than two days, or starts a `DownloadTask` that
 * fetches the URL into that cache path. `DownloadTask` runs the HTTP transfer in
 * `AsyncTask.doInBackground`, reports progress and the end of loading to the same view, and posts
 * a `NetworkErrorEvent` when the server or stream fails. `onSendInMail` needs `init` to have set
 * `pdfPath` and `emailSubject` first.
 */
package be.galnerio.bluemobileandroid.screen.pdfviewer;

import android.content.Intent;
import android.os.AsyncTask;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.event.NetworkErrorEvent;
import be.galnerio.bluemobileandroid.mvp.manager.OuterActivityManager;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfViewerPresenter extends BluePresenter<PdfViewerView, PdfViewerState> implements HasEmailManager {

	Logger log = LoggerFactory.getLogger("PdfViewerPresenter");
	/**
	 * Cache age limit in milliseconds: 2*24*60*60*1000 = 172,800,000 ms; a cached PDF whose age
	 * reaches this value is downloaded again.
	 */
	public static final long TWO_DAYS = 2 * 24 * 60 * 60 * 1000L;

	/**
	 * Intent extra keys read in `init`; the `PDF_INTENT_TYPE` extra must hold the exact name of a
	 * `PdfIntentType` constant, because `valueOf` throws `IllegalArgumentException` for any other
	 * string and `NullPointerException` for null.
	 */
	public static final String PDF_INTENT_TYPE = "PDF_INTENT_TYPE";
	public static final String PDF_URL         = "PDF_URL";
	public static final String PDF_PATH        = "PDF_PATH";
	public static final String PARTNUMBER      = "PARTNUMBER";
	public static final String PRODUCT_LIST_NAME = "PRODUCT_LIST_NAME";


	/**
	 * Applied in `connectToUrl`; a connect or read that exceeds them throws, which lands in the
	 * catch of `doInBackground` and reports a network error.
	 */
	public static final int CONNECTION_TIMEOUT = 10 * 1000;//10 seconds
	public static final int READ_TIMEOUT = 20 * 1000; //20 Seconds

  /**
   * Each constant pairs a title string resource with an email subject resource; the two
   * technical-sheet subjects are format patterns filled in `setEmailSubject`.
   */
  public static enum PdfIntentType{
    PDF_INTENT_TYPE_TECHNICAL_SHEET(R.string.pdf_viewer_title_technicalsheet,     R.string.pdf_viewer_email_subject_technicalsheet),
    PDF_INTENT_TYPE_LIST_PDF(       R.string.pdf_viewer_title_productlist,        R.string.pdf_viewer_email_subject_productlist),
    PDF_INTENT_TYPE_MERGED_TECHNICAL_SHEET( R.string.pdf_viewer_title_technicalsheet, R.string.pdf_viewer_email_subject_allproductlists);

    final int title;
    final int subject;

    PdfIntentType(int title, int subject) {
      this.title = title;
      this.subject = subject;
    }
  }

  @Inject OuterActivityManager outerActivityManager;
  @Inject EventBus eventBus;
  /**
   * Raw extras from the launching intent; when no path is given, `pdfPath` is replaced by the
   * cache path, and `onSendInMail` attaches whatever path it ends with.
   */
  String pdfIntentType;
  String pdfUrl;
  String pdfPath;
  String partNumber;
  String productListName;
  String emailSubject;


  @Override public void init(Intent intent) {
    pdfIntentType = intent.getStringExtra(PDF_INTENT_TYPE);
    pdfUrl = intent.getStringExtra(PDF_URL);
    pdfPath = intent.getStringExtra(PDF_PATH);
    partNumber = intent.getStringExtra(PARTNUMBER);
    productListName = intent.getStringExtra(PRODUCT_LIST_NAME);

    setPageTitle(pdfIntentType);
    setEmailSubject(pdfIntentType);

    log.debug("Init with url: {}, path: {} and partnumber: {}",pdfUrl, pdfPath, partNumber);
    //download (or open) the file
    if(pdfPath == null){
      // A given path is shown as is, with no age check. Otherwise the cache name is built from
      // `partNumber` and language; a null `partNumber` simply becomes the text "null" in the name.
      pdfPath = getPdfPath(pdfUrl);
      File cachedPdfFile = new File(pdfPath);
      // A fresh cache hit skips the network; otherwise the download writes to the same path,
      // replacing an outdated copy.
      if(fileExistsAndNotOutdated(cachedPdfFile)){
        view.loadPdf(cachedPdfFile);
        view.stopLoading();
      }else {
        downloadPdf();
      }
    }else{
      view.loadPdf(new File(pdfPath));
      view.stopLoading();
    }

    outerActivityManager.setNavigationManager(navigationManager);
    outerActivityManager.setResourceManager(resourceManager);
  }

  void setPageTitle(String pdfIntentType) {
    PdfIntentType intentType = PdfIntentType.valueOf(pdfIntentType);
    view.setPageTitle(intentType.title);
  }

  void setEmailSubject(String pdfIntentType) {
    PdfIntentType intentType = PdfIntentType.valueOf(pdfIntentType);
    // The subject resource is read first and then used as a `String.format` pattern for the two
    // technical-sheet types; list PDFs keep the resource text unchanged.
    emailSubject = resourceManager.getStringResource(intentType.subject);

    if(PdfIntentType.PDF_INTENT_TYPE_TECHNICAL_SHEET.equals(intentType)){
      emailSubject = String.format(emailSubject, partNumber);
    }else if(PdfIntentType.PDF_INTENT_TYPE_MERGED_TECHNICAL_SHEET.equals(intentType)){
      emailSubject = String.format(emailSubject, productListName);
    }
  }

  boolean fileExistsAndNotOutdated(File cachedPdfFile) {
    // Example: a file modified 47 hours ago gives 169,200,000 < 172,800,000, so it is reused; at
    // exactly 48 hours the difference equals `TWO_DAYS` and the strict less-than forces a
    // download.
    return cachedPdfFile.exists() && System.currentTimeMillis() - cachedPdfFile.lastModified() < TWO_DAYS;
  }

  void downloadPdf() {
    // A new task is built on each call, since an `AsyncTask` instance may execute only once; URL
    // and target path go in as the two varargs that `doInBackground` reads by index.
    DownloadTask downloadTask = new DownloadTask(view, eventBus);
    downloadTask.execute(pdfUrl, pdfPath);
  }

  private String getPdfPath(String url) {
    // Example: part number "AB12" with an English locale gives "AB12en.pdf" inside the resource
    // manager's cache directory.
    String pdfName = partNumber + localeManager.getLocale().getLanguage() + ".pdf";
    log.debug("pdf name: " + pdfName);
    File cacheDirectory = resourceManager.getCacheDirectory();
    String path = cacheDirectory.getAbsolutePath() + "/" + pdfName;
    log.debug("pdf path: {}", path);
    return path;
  }

  public void onSendInMail() {
    // At most one branch matches and sends one analytics event labelled with the hashed device id;
    // the email is then sent for every type.
    PdfIntentType intentType = PdfIntentType.valueOf(pdfIntentType);
    if(PdfIntentType.PDF_INTENT_TYPE_TECHNICAL_SHEET.equals(intentType)){
      analyticsTracker.send(new HitBuilders.EventBuilder()
          .setCategory("Pdf Viewer")
          .setAction("Mail buttton is pushed (1 technical sheet).")
          .setLabel(getAndroidIdSha256())
          .build());
    }
    if(PdfIntentType.PDF_INTENT_TYPE_MERGED_TECHNICAL_SHEET.equals(intentType)){
      analyticsTracker.send(new HitBuilders.EventBuilder()
          .setCategory("Pdf Viewer")
          .setAction("Mail buttton is pushed (bundle of technical sheets).")
          .setLabel(getAndroidIdSha256())
          .build());
    }
    if(PdfIntentType.PDF_INTENT_TYPE_LIST_PDF.equals(intentType)){
      analyticsTracker.send(new HitBuilders.EventBuilder()
          .setCategory("Pdf Viewer")
          .setAction("Mail buttton is pushed (send shopping list).")
          .setLabel(getAndroidIdSha256())
          .build());
    }

    outerActivityManager.sendEmail(emailSubject, resourceManager.getStringResource(R.string.pdf_viewer_email_body), pdfPath);
  }

  @Override public OuterActivityManager getOuterActivityManager() {
    return outerActivityManager;
  }

  /**
   * Static, so it keeps no reference to the presenter and works only through the view and event
   * bus passed in.
   */
  static class DownloadTask extends AsyncTask<String, Integer, String> {
    Logger log = LoggerFactory.getLogger("PdfViewerPresenter.DownloadTask");

    PdfViewerView view;
    EventBus eventBus;

    public DownloadTask(PdfViewerView view, EventBus eventBus){
      this.view=view;
      this.eventBus = eventBus;
    }

    @Override
    protected String doInBackground(String... sUrlPath) {
	    InputStream input = null;
	    OutputStream output = null;
	    HttpURLConnection connection = null;
      log.debug("start downloading pdf");
      // Index 0 is the URL and index 1 the destination file, in the order `downloadPdf` passes
      // them.
      String sUrl = sUrlPath[0];
      String path = sUrlPath[1];
      try {
        // Any exception from connecting through writing ends in the catch: the error is logged, a
        // partial file is deleted, a NetworkErrorEvent is posted and loading stops.
        connection = connectToUrl(sUrl);
        
        // expect HTTP 200 OK, so we don't mistakenly save error report
        // instead of the file
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        	// `handleHttpError` already stops loading and posts the error event; the finally block
        	// still disconnects.
        	return handleHttpError(connection);
        }

	      // this will be useful to display download percentage
	      // might be -1: server did not report the length
	      int fileLength = connection.getContentLength();

	      // download the file
	      input = connection.getInputStream();
	      // Opening a `FileOutputStream` on the path truncates any existing cached copy before new
	      // bytes are written.
	      output = getOutputStream(path);

	      // After a cancel the PDF is not opened and the partial file is not kept, but loading is
	      // still stopped.
	      boolean wasCancelled = writeOutData(input, output, fileLength);
	      if(wasCancelled){
          new File(path).delete();
          view.stopLoading();
	        return null;
	      }
      } catch (Exception e) {
        log.error(e.getMessage(), e);
        new File(path).delete();
	      eventBus.post(new NetworkErrorEvent("PdfViewerPresenter.DownloadTask.doInBackground()"));
        view.stopLoading();
        return e.toString();
      } finally {
        // Runs on every path, including the early returns, so the file is closed before `openPdf`
        // hands it to the view.
        try {
          if (output != null)
            output.close();
	        if(input != null)
		        input.close();
        } catch (IOException ignored) {
          log.error(ignored.getMessage(), ignored);
        }

        if (connection != null)
          connection.disconnect();
      }

      log.debug("file downloaded");
      // Reached only after the whole stream was copied without a cancel.
      openPdf(path);
      view.stopLoading();
	    return null;
    }

	  boolean writeOutData(InputStream input, OutputStream output, int fileLength) throws IOException {
		  byte data[] = new byte[4096];
		  long total = 0;
		  int count;
		  // Example: a 10,000-byte file arriving as 4096, 4096 and 1808 bytes reports 40, 81 and
		  // 100 percent. The long total keeps `total * 100` from overflowing int on large files.
		  while ((count = input.read(data)) != -1) {
			  // allow canceling
			  if (isCancelled()) {
				  // The cancel check comes before the write, so the chunk just read is never
				  // saved.
				  return true;
			  }
			  total += count;
			  // publishing the progress....
			  if (fileLength > 0) // only if total length is known
				  view.setPercentage((int) (total * 100 / fileLength));
			  output.write(data, 0, count);
		  }
		  return false;
	  }

	  @NotNull OutputStream getOutputStream(String path) throws FileNotFoundException {
		  return new FileOutputStream(path);
	  }

	  @NotNull String handleHttpError(HttpURLConnection connection) throws IOException {
		  // The response code and message are read again for both the log and the returned text,
		  // which becomes the task's result.
		  log.error("Server returned HTTP {} {}", connection.getResponseCode(), connection.getResponseMessage());
		  view.stopLoading();
		  eventBus.post(new NetworkErrorEvent("PdfViewerPresenter.DownloadTask.handleHttpError()"));
		  return "Server returned HTTP " + connection.getResponseCode()
				  + " " + connection.getResponseMessage();
	  }

	  void openPdf(String pdfPath) {
		  File pdf = new File(pdfPath);
		  view.loadPdf(pdf);
	  }

	  HttpURLConnection connectToUrl(String sUrl) throws IOException {
		  URL url = new URL(sUrl);
		  // `openConnection` does not contact the server; calling `connect` after setting the
		  // timeouts makes them cover the handshake as well.
		  HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		  connection.setConnectTimeout(CONNECTION_TIMEOUT);
		  connection.setReadTimeout(READ_TIMEOUT);
		  connection.connect();
		  return connection;
	  }
  }

  public enum Type {
    TECHNICAL_SHEET,
    PRODUCT_LIST
  }

}
