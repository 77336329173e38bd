/*
 * Checks that signatures from EncryptionHelper verify as SHA256withRSA under the public key that
 * generateKeys returns. The key is created before anything is signed, so the helper keeps the
 * generated pair and signs with it later.
 */
package be.galnerio.bluemobileandroid.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class EncryptionHelperTest {

    @Test
    public void signatureVerifiesWithPublicKey() throws Exception {
        EncryptionHelper helper = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(EncryptionHelper.class);
        // getPublicKey returns the X.509-encoded key as Base64 without line breaks. It is decoded
        // the same way, with NO_WRAP.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(helper.generateKeys().getPublicKey(), Base64.NO_WRAP)));

        String signature = helper.generateSignature("P1", "android-1", "C1", "K1");

        // The four arguments are signed joined in order with no separator. Changing P1 to P2
        // breaks verification. The three-argument overload signs its three arguments joined the
        // same way.
        assertTrue(verifies(publicKey, "P1android-1C1K1", signature));
        assertFalse(verifies(publicKey, "P2android-1C1K1", signature));
        assertTrue(verifies(publicKey, "android-1C1K1", helper.generateSignature("android-1", "C1", "K1")));
    }

    /**
     * Checks the message's UTF-8 bytes against a Base64 signature with the JDK's Signature.
     */
    static boolean verifies(PublicKey key, String message, String signatureBase64) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(message.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.decode(signatureBase64, Base64.NO_WRAP));
    }
}
