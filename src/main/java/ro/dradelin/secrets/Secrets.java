/*
 * Gives static access to keys and configuration strings that native functions return, each read
 * through a stored application Context. Cipher getters wrap the Base64 key text in lazy factories
 * that build RSA keys from X.509 (public) or PKCS#8 (private) encodings, and pass them to
 * RSACipher. The nested classes return plain strings. setApplicationContext must run before any
 * value is fetched, because the Context is only read at that moment. A null Context or null native
 * result throws NullPointerException in the plain getters; inside cipher factories it reaches
 * callers wrapped by RSACipher as a RuntimeException.
 */
package ro.dradelin.secrets;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

public final class Secrets {
    /**
     * Shared by every getter and factory and read on each call, so replacing it also affects
     * ciphers already handed out.
     */
    private static Context applicationContext;

    /**
     * Nothing is fetched or decoded here. The factories run on every encrypt or decrypt, so each
     * call fetches the key text from native code and parses it again.
     */
    public static RSACipher getAuthorizationCipher() {
        Factory<PublicKey> publicKeyFactory = () -> {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Malformed Base64 makes decode throw IllegalArgumentException, and text that is not
            // an X.509 public key makes generatePublic throw InvalidKeySpecException. RSACipher
            // wraps both.
            EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(Objects.requireNonNull(SecretsBindings.getAuthorizationEncryptionPublicKey(Objects.requireNonNull(Secrets.applicationContext))), Base64.NO_WRAP));
            return keyFactory.generatePublic(publicKeySpec);
        };
        Factory<PrivateKey> privateKeyFactory = () -> {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The private key must be PKCS#8 encoded; any other encoding makes generatePrivate
            // throw InvalidKeySpecException when the cipher is used.
            EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decode(Objects.requireNonNull(SecretsBindings.getAuthorizationEncryptionPrivateKey(Objects.requireNonNull(Secrets.applicationContext))), Base64.NO_WRAP));
            return keyFactory.generatePrivate(privateKeySpec);
        };
        return new RSACipher(publicKeyFactory, privateKeyFactory);
    }

    /**
     * Built the same way as getAuthorizationCipher, but reads a different pair of native keys.
     */
    public static RSACipher getMySmartRentToMySmartSalesInteropCipher() {
        Factory<PublicKey> publicKeyFactory = () -> {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(Objects.requireNonNull(SecretsBindings.getMySmartRentToMySmartSalesInteropPublicKey(Objects.requireNonNull(Secrets.applicationContext))), Base64.NO_WRAP));
            return keyFactory.generatePublic(publicKeySpec);
        };
        Factory<PrivateKey> privateKeyFactory = () -> {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decode(Objects.requireNonNull(SecretsBindings.getMySmartRentToMySmartSalesInteropPrivateKey(Objects.requireNonNull(Secrets.applicationContext))), Base64.NO_WRAP));
            return keyFactory.generatePrivate(privateKeySpec);
        };
        return new RSACipher(publicKeyFactory, privateKeyFactory);
    }

    /**
     * Built the same way as getAuthorizationCipher, but reads a different pair of native keys.
     */
    public static RSACipher getMySmartServiceToSmartGlassesInteropCipher() {
        Factory<PublicKey> publicKeyFactory = () -> {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(Objects.requireNonNull(SecretsBindings.getMySmartServiceToSmartGlassesInteropPublicKey(Objects.requireNonNull(Secrets.applicationContext))), Base64.NO_WRAP));
            return keyFactory.generatePublic(publicKeySpec);
        };
        Factory<PrivateKey> privateKeyFactory = () -> {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decode(Objects.requireNonNull(SecretsBindings.getMySmartServiceToSmartGlassesInteropPrivateKey(Objects.requireNonNull(Secrets.applicationContext))), Base64.NO_WRAP));
            return keyFactory.generatePrivate(privateKeySpec);
        };
        return new RSACipher(publicKeyFactory, privateKeyFactory);
    }

    /**
     * Must run before any getter. The value is kept in a static field and overwritten by later
     * calls, and passing null makes every later lookup throw NullPointerException.
     */
    public static void setApplicationContext(Context applicationContext) {
        Secrets.applicationContext = applicationContext;
    }

    /**
     * Four string getters for certificates and private keys. The text is returned as the native
     * side supplies it, with no parsing.
     */
    public static final class MySmartServiceDocumentSigning {

        public static String getTechnicianCertificate() {
            return Objects.requireNonNull(SecretsBindings.getMySmartServiceDocumentSigningTechnicianCertificate(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getTechnicianPrivateKey() {
            return Objects.requireNonNull(SecretsBindings.getMySmartServiceDocumentSigningTechnicianPrivateKey(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getClientCertificate() {
            return Objects.requireNonNull(SecretsBindings.getMySmartServiceDocumentSigningClientCertificate(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getClientPrivateKey() {
            return Objects.requireNonNull(SecretsBindings.getMySmartServiceDocumentSigningClientPrivateKey(Objects.requireNonNull(Secrets.applicationContext)));
        }
    }

    /**
     * Two string getters. Each throws NullPointerException if the Context is unset or the native
     * side returns null.
     */
    public static final class UniPDF {

        public static String getCustomerName() {
            return Objects.requireNonNull(SecretsBindings.getUniPDFCustomerName(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getLicenseKey() {
            return Objects.requireNonNull(SecretsBindings.getUniPDFLicenseKey(Objects.requireNonNull(Secrets.applicationContext)));
        }
    }

    /**
     * Seven configuration strings, fetched fresh from native code on every call with no caching.
     */
    public static final class VideoUploader {

        public static String getFirebaseApplicationId() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderFirebaseApplicationId(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getFirebaseApiKey() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderFirebaseApiKey(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getFirebaseProjectId() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderFirebaseProjectId(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getGoogleCloudStorageProductionBucketName() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderGoogleCloudStorageProductionBucketName(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getGoogleCloudStorageStagingBucketName() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderGoogleCloudStorageStagingBucketName(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getFirebaseUsername() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderFirebaseUsername(Objects.requireNonNull(Secrets.applicationContext)));
        }

        public static String getFirebasePassword() {
            return Objects.requireNonNull(SecretsBindings.getVideoUploaderFirebasePassword(Objects.requireNonNull(Secrets.applicationContext)));
        }
    }
}
