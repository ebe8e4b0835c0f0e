/*
 * Encrypts UTF-8 text with RSA and PKCS#1 v1.5 padding into Base64 without line breaks, and
 * decrypts such Base64 back to text. Keys are not held by the cipher: each call asks its factory
 * for a fresh key. A key that cannot be loaded therefore only fails at encrypt or decrypt time.
 */
package ro.dradelin.secrets;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RSACipher {

    private final Factory<PublicKey> publicKeyFactory;
    private final Factory<PrivateKey> privateKeyFactory;

    public RSACipher(Factory<PublicKey> publicKeyFactory, Factory<PrivateKey> privateKeyFactory) {
        this.publicKeyFactory = publicKeyFactory;
        this.privateKeyFactory = privateKeyFactory;
    }

    public String encrypt(String plainTextString) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyFactory.create());
            return Base64.encodeToString(cipher.doFinal(plainTextString.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public String decrypt(String cipherTextString) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKeyFactory.create());
            // Decoding uses NO_WRAP to match the form that encrypt produces.
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(cipherTextString, Base64.NO_WRAP));
            return new String(decryptedBytes);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}
