/*
 * Presenter for the error screen. It returns to the previous screen on request or, while the
 * screen is resumed, polls the card and client check and returns on its own once that call
 * succeeds. resume starts a timer and pause cancels it, so checks run only while the screen is in
 * the foreground.
 */
package be.galnerio.bluemobileandroid.screen.generalerrorscreen;

import android.content.Intent;
import android.os.CountDownTimer;

import be.galnerio.bluemobileandroid.model.CheckCardAndClientResult;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;

import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GeneralErrorScreenPresenter extends BluePresenter<GeneralErrorScreenView, GeneralErrorScreenState> {
    /**
     * Milliseconds, as CountDownTimer expects.
     */
    public static final int MINUTE = 60000;
    public static final int HALF_MINUTE = 30000;
    @Inject EventBus eventBus;
    CountDownTimer recheckTimer;
    Logger log = LoggerFactory.getLogger("GeneralErrorScreenPresenter");

    @Override public void init(Intent intent) {
    }


    public void onTryAgain() {
        navigationManager.navigateBack();
    }

    /**
     * Skipped when userManager has no user. Only a successful check leaves the screen; a failure
     * is just logged, and the next timer tick tries again.
     */
    public void recheck() {
        if (userManager.getUser() != null) {
            restHelperService.checkCardNumberAndClientNumber(getAndroidId(), userManager.getUser().getClientId(), userManager.getUser().getCardNumber(), new AbstractSimpleCallback<CheckCardAndClientResult>(eventBus) {
                @Override public void success(CheckCardAndClientResult checkCardAndClientResult, Response response) {
                    super.success(checkCardAndClientResult, response);
                    onTryAgain();
                }

                @Override public void failure(RetrofitError error) {
                    log.debug("internet connection error");
                }
            });
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Cancels any earlier timer first, so repeated resumes never leave two timers polling.
        if (recheckTimer != null) {
            recheckTimer.cancel();
        }
        // 5 * 60000 = 300000 ms in total, with a tick every 30000 ms. The first tick fires right
        // after start, giving about ten checks, and then polling stops until the next resume.
        recheckTimer = new CountDownTimer((5 * MINUTE), HALF_MINUTE) { //5 minutes

            @Override
            public void onTick(long millisUntilFinished) {
                recheck();
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void pause() {
        super.pause();
        if (recheckTimer != null) {
            recheckTimer.cancel();
        }
    }
}
