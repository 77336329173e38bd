// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), which is not served. A view
// that draws nothing: it reads the PDF file it is given, counts its page objects and reports the
// load on the main looper. A file that cannot be read is logged and never reported loaded.
package com.joanzapata.pdfview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.joanzapata.pdfview.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    /** A page object; "/Type /Pages" (the page tree) does not match. */
    static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        File file;
        OnLoadCompleteListener onLoadCompleteListener;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public void load() {
            final int pages;
            try {
                pages = countPages(file);
            } catch (IOException e) {
                Log.e("PDFView", "cannot read " + file, e);
                return;
            }
            if (onLoadCompleteListener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadCompleteListener.loadComplete(pages);
                    }
                });
            }
        }
    }

    /**
     * Page objects found in the file, or 1 when none can be seen (for example inside compressed
     * object streams).
     */
    static int countPages(File file) throws IOException {
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Matcher matcher = PAGE.matcher(content);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count > 0 ? count : 1;
    }
}
