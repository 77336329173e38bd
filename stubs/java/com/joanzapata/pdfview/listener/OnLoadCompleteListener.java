// Stand-in for android-pdfview's OnLoadCompleteListener (com.joanzapata.pdfview), which is not
// served: told the page count once the document has loaded.
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
