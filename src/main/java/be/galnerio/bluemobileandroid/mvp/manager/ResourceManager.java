/*
 * Resource access for presenters: strings and integers by id, the external storage and cache
 * directories, the current configuration, and a hook that updates the language.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

import android.content.res.Configuration;

import java.io.File;

public interface ResourceManager {

    void updateLanguage();

    String getStringResource(int resourceId);

    Integer getIntegerResource(int resourceId);

    File getExternalStorageDirectory();

    File getCacheDirectory();

    Configuration getConfiguration();

}
