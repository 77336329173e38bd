/*
 * Keeps a PIN hash and a base64 private key in the private "SESSION_KEY" shared preferences of the
 * injected Application. setPin writes the SHA-256 hash from EncryptionHelper, and isPinEqual
 * hashes the candidate the same way before comparing. A missing entry reads back as the empty
 * default, which isPinExists treats as no PIN.
 */
package be.galnerio.bluemobileandroid.core.dao;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import be.galnerio.bluemobileandroid.helper.EncryptionHelper;

import com.google.inject.Inject;

public class SharedPreferencesDao {
    public static final String PIN = "PIN";
    public static final String PRIVATE_KEY = "PRIVATE_KEY";
    @Inject
    Application application;

    /**
     * Compares hashes, not raw PINs, so it only matches a value that was stored through setPin
     * with the same hashing.
     */
    public boolean isPinEqual(String pin) {
        String encryptedPinFromPref = application.getSharedPreferences("SESSION_KEY", Context.MODE_PRIVATE).getString(PIN, "");

        String encryptedPin = EncryptionHelper.sha256(pin);

        return encryptedPin.equals(encryptedPinFromPref);
    }

    public void setPin(String pin) {
        String encryptedPin = EncryptionHelper.sha256(pin);
        SharedPreferences.Editor editor = application.getSharedPreferences("SESSION_KEY", Context.MODE_PRIVATE).edit();
        editor.putString(PIN, encryptedPin);
        // commit writes synchronously, so a later isPinEqual or isPinExists sees the new hash.
        editor.commit();
    }

    public boolean isPinExists() {
        String encryptedPinFromPref = application.getSharedPreferences("SESSION_KEY", Context.MODE_PRIVATE).getString(PIN, "");
        // Any stored hash counts as existing; only the missing-entry default counts as absent.
        return !"".equals(encryptedPinFromPref);
    }

    public void setPrivateKey(String privateKeyBase64) {
        SharedPreferences.Editor editor = application.getSharedPreferences("SESSION_KEY", Context.MODE_PRIVATE).edit();
        editor.putString(PRIVATE_KEY, privateKeyBase64);
        editor.commit();
    }

    public String getPrivateKey() {
        // Returns the empty default when no key has been stored.
        return application.getSharedPreferences("SESSION_KEY", Context.MODE_PRIVATE).getString(PRIVATE_KEY, "");
    }
}
