/*
 * Shows a wheel picker of languages for the current country and closes when the select button is
 * pressed. On create the picker gets the full label array. The presenter's init then calls
 * setLanguageCaption to narrow it, setValue to select the current language, and refresh. Each
 * wheel change goes to the presenter, which switches the app locale at once, so the button only
 * has to finish the screen.
 */
package be.galnerio.bluemobileandroid.screen.languageselection;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnInstanceState;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.NotAuthenticated;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.view.BlueNumberPicker;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

@AutoloadOnInstanceState
@Autosave
@NotAuthenticated(conditional = true)
@Title(R.string.language_selection_title)
@ContentView(R.layout.activity_language_selection)
public class LanguageSelectionActivity extends BlueActivity<LanguageSelectionPresenter, LanguageSelectionView, LanguageSelectionState>
        implements LanguageSelectionView, View.OnClickListener, NumberPicker.OnValueChangeListener {

    private static final String LANGUAGE_PICKER_STATE = "LANGUAGE_PICKER_STATE";
    private static final String STATE = "STATE";

    @Inject
    LanguageSelectionPresenter presenter;
    @InjectView(R.id.language_selection_selectButton)
    Button selectButton;
    @InjectView(R.id.language_selection_languagePicker)
    BlueNumberPicker languagePicker;
    @InjectResource(R.array.language_selection_languages)
    String[] languageLabels;
    Logger log = LoggerFactory.getLogger("LanguageSelectionActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        selectButton.setOnClickListener(this);

        languagePicker.setMinValue(0);
        languagePicker.setMaxValue(languageLabels.length - 1);
        languagePicker.setDisplayedValues(languageLabels);
        // Blocks focus on the picker's inner text field, so the labels cannot be typed into and no
        // soft keyboard opens; the wheel can only be scrolled.
        languagePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        languagePicker.setOnValueChangedListener(this);

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) languagePicker.getLayoutParams();
        // Pushes the picker down by a twelfth of the screen height, rounded; on a screen 1920
        // pixels tall that gives a top margin of 160 pixels.
        rlp.setMargins(0, (int) Math.round((double) getScreenSize().y / 12), 0, 0);
        languagePicker.setLayoutParams(rlp);
    }

    @Override
    public void onClick(View v) {
        log.debug("select button clicked");
        // The locale was already applied on each wheel change, so closing the screen is all that
        // is left to do.
        finish();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        presenter.onValueChange(newVal);
        // Runs after the presenter has switched the language, so the button label string is looked
        // up again.
        refresh();
    }

    @Override
    public void refresh() {
        selectButton.setText(R.string.language_selection_select);
    }

    @Override
    public void setLanguageCaption(String[] languages) {
        // Only the length of languages is read, never its contents. Two entries keeps items 1 and
        // 2 of the full label array, one entry keeps item 1, and any other length keeps the whole
        // array.
        languageLabels = getResources().getStringArray(R.array.language_selection_languages);
        if (languages.length == 2) {
            languageLabels = new String[]{languageLabels[1], languageLabels[2]};
        } else if (languages.length == 1) {
            languageLabels = new String[]{languageLabels[1]};
        }
        // The range is reset after the labels change, so wheel index i is the index the presenter
        // uses in the country's language list.
        languagePicker.setMinValue(0);
        languagePicker.setMaxValue(languageLabels.length - 1);
        languagePicker.setDisplayedValues(languageLabels);
    }

    @Override
    public LanguageSelectionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setValue(int numOfLocale) {
        languagePicker.setValue(numOfLocale);
    }
}
