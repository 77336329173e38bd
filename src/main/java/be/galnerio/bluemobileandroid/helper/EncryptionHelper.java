package be.galnerio.bluemobileandroid.helper;

import android.util.Base64;

import be.galnerio.bluemobileandroid.core.dao.SharedPreferencesDao;

import com.google.inject.Inject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hashes (PIN, analytics label) and the device's RSA key pair: the public key goes to the server at
 * registration, the private key stays in the shared preferences and signs the protected requests.
 */
public class EncryptionHelper {
    Logger log = LoggerFactory.getLogger("EncryptionHelper");

    @Inject
    SharedPreferencesDao sharedPreferencesDao;

    /**
     * Lowercase hex of the SHA-256 of the UTF-8 bytes.
     */
    public static String sha256(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes a new RSA 2048 key pair and replaces the stored private key (Base64 of PKCS#8).
     */
    public Keys generateKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            sharedPreferencesDao.setPrivateKey(Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP));
            return new Keys(Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String generateSignature(String androidId, String clientId, String cardNumber) {
        return sign(androidId, clientId, cardNumber);
    }

    public String generateSignature(String partNumber, String androidId, String clientId, String cardNumber) {
        return sign(partNumber, androidId, clientId, cardNumber);
    }

    /**
     * SHA256withRSA over the UTF-8 of the values joined in order (null as ""), as Base64. Without a
     * stored key (never registered) the signature is empty and the server refuses the request.
     */
    String sign(String... values) {
        String privateKeyBase64 = sharedPreferencesDao.getPrivateKey();
        if ("".equals(privateKeyBase64)) {
            log.warn("No private key stored, the request goes unsigned");
            return "";
        }
        StringBuilder message = new StringBuilder();
        for (String value : values) {
            message.append(value != null ? value : "");
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(message.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Keys {
        String publicKey;

        Keys(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
