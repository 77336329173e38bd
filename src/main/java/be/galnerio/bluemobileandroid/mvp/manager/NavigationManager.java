/*
 * Navigation contract for presenters: starting an activity from an intent, from a class with
 * string entries or with a parameter map, optionally replacing the current one, going back, and
 * reading the previous activity from an intent.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public interface NavigationManager {

    void navigateTo(Intent intent);

    void navigateTo(Class<?> targetActivity, String... entries);

    void navigateTo(Class<?> targetActivity, boolean replaceCurrentActivity, String... entries);

    void navigateBack();

    String getPreviousActivity(Intent data);

    void navigateTo(Class<?> targetActivity, Map<String, Serializable> parameterMap);


}
