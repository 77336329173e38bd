/*
 * Declares access to an OuterActivityManager for code that needs one.
 */
package be.galnerio.bluemobileandroid.screen.pdfviewer;

import be.galnerio.bluemobileandroid.mvp.manager.OuterActivityManager;

public interface HasEmailManager {
    OuterActivityManager getOuterActivityManager();
}
