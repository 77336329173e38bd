package be.galnerio.bluemobileandroid.core;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replaces one of the static system typefaces (Typeface.DEFAULT, SERIF, ...) with a font from the assets.
 */
public class BlueFontsOverrider {
    Logger log = LoggerFactory.getLogger("BlueFontsOverrider");

    public void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, typeface);
    }

    void replaceFont(String staticTypefaceFieldName, Typeface newTypeface) {
        try {
            Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The app keeps the system font when the field cannot be replaced.
            log.error("Cannot replace typeface {}", staticTypefaceFieldName, e);
        }
    }
}
