/*
 * Stateless helpers for sizing and styling Android views: converting units by display density,
 * taking an icon width as a percentage of half the screen, rescaling the bitmap inside an
 * ImageView, setting margins according to the parent layout type, and disabling an ImageButton.
 * The methods do not call one another, need no particular call order and share no state besides
 * the logger.
 */
package be.galnerio.bluemobileandroid.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wefika.flowlayout.FlowLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StyleHelper {

    Logger log = LoggerFactory.getLogger("StyleHelper");

    public float dpToPxConvert(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline; for example, 10 dp on a 320 dpi screen
        // gives 10 * 2 = 20 px.
        return dp * (displayMetrics.densityDpi / 160f);
    }

    public static int createDashboardIconWidth(int screenWidth, float maxToolbarWidth) {
        // everything is calculated in percentage of half of the screen
        float halfScreenPercentage = (screenWidth / 2f) / 100;

        // maxToolbarWidth is read as a percentage of half the screen: a screenWidth of 1080 gives
        // a half of 540 and one percent of 5.4, so 50 gives 270 after truncation to int.
        return (int) (halfScreenPercentage * maxToolbarWidth);
    }

    /**
     * Method to resize an image view
     */
    public void resizeImageView(ImageView imageView, int width, int height) {
        Bitmap resizedBitmap = null;
        // The current drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap currentBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        resizedBitmap = Bitmap.createScaledBitmap(currentBitmap, width, height, true);
        imageView.setImageBitmap(resizedBitmap);
    }

    /**
     * Method to change the layout margin on different parent layout types. Currently supported for
     * LinearLayout.LayoutParams and {@link com.wefika.flowlayout.FlowLayout.LayoutParams}
     */
    public void setLayoutMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams parentLayoutParams = view.getLayoutParams();


        // Views whose parent is neither a LinearLayout nor a FlowLayout are left unchanged.
        if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentLayoutParams;
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        } else if (view.getParent() instanceof FlowLayout) {
            FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) parentLayoutParams;
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Helper method to inactivate and inherently fade the image button
     */
    public void inactivateAndFadeImageButton(ImageButton imageButton) {
        // A quarter opacity shows the disabled state, while clickable and enabled are both
        // switched off so taps are ignored.
        imageButton.setAlpha(0.25f);
        imageButton.setClickable(false);
        imageButton.setEnabled(false);
    }
}
