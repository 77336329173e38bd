/*
 * Displays a PDF file, with a spinner and a percentage shown while it loads. The presenter reports
 * progress through setPercentage and stopLoading and hands over the file with loadPdf. Each of
 * these posts its work with runOnUiThread, so it can be called from any thread. Once the PDFView
 * finishes, loadComplete calls stopRendering, which hides the spinner and text and shows the
 * document. The mail menu item is routed back to the presenter.
 */
package be.galnerio.bluemobileandroid.screen.pdfviewer;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;

import com.google.inject.Inject;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@MenuResource(R.menu.menu_pdf_viewer)
@Title(R.string.pdf_viewer_title)
@ContentView(R.layout.activity_pdf_viewer)
public class PdfViewerActivity extends NavigationDrawerActivity<PdfViewerPresenter, PdfViewerView, PdfViewerState>
        implements PdfViewerView, OnLoadCompleteListener {

    @Inject
    PdfViewerPresenter presenter;

    @InjectView(R.id.pdfviewer_main_progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.pdfviewer_percentage_text)
    TextView percentageTextView;
    @InjectView(R.id.pdfviewer_pdfview)
    PDFView pdfView;

    Logger log = LoggerFactory.getLogger("PdfViewerActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registers this activity as the navigation manager of the presenter's outer activity
        // manager.
        presenter.getOuterActivityManager().setNavigationManager(this);

        percentageTextView.setText("0%");

        // Tints the indeterminate spinner with the VMBLUE color; SRC_IN keeps the drawable's shape
        // and replaces its color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextManager.Colors.VMBLUE.intValue, PorterDuff.Mode.SRC_IN);
        // Maps the mail menu item id to the handler below, which forwards the tap to the
        // presenter.
        menuItemHandlers.put(R.id.menu_pdfviewer_mail, new SendInMailMenuItemHandler());

    }

    @Override
    public void setPageTitle(int title) {
        actionBarTextView.setText(title);
    }

    @Override
    public PdfViewerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPercentage(final int percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                percentageTextView.setText(percentage + "%");
            }
        });
    }

    @Override
    public void stopLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the percentage text is hidden here; the spinner stays visible until
                // stopRendering.
                percentageTextView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void stopRendering() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                percentageTextView.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadPdf(final File pdfFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Swipe paging is on and the minimap is off. This activity is the load listener,
                // so loadComplete fires when the file is ready.
                pdfView.fromFile(pdfFile)
                        .showMinimap(false)
                        .enableSwipe(true)
                        .onLoad(PdfViewerActivity.this)
                        .load();
            }
        });
    }

    @Override
    public void loadComplete(int nbPages) {
        // The page count is not used; finishing the load is enough to swap the spinner for the
        // document.
        stopRendering();
    }

    class SendInMailMenuItemHandler implements MenuItemHandler {
        @Override
        public boolean handle(MenuItem menuItem) {
            presenter.onSendInMail();
            // Returning true reports the menu item as handled.
            return true;
        }
    }
}
