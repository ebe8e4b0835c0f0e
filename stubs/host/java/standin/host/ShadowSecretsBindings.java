// Stand-in for the native `secrets` library (the host's part): a Robolectric shadow of
// SecretsBindings answering with the values the run supplies as system properties
// `secrets.<Name>` (none is committed; a missing one answers null, as a missing native value would).
package standin.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs this in place of the shadowed class's static initializer, so none of that
 * initializer's code runs here.
 */
@Implements(className = "ro.dradelin.secrets.SecretsBindings", isInAndroidSdk = false)
public class ShadowSecretsBindings {

    @Implementation
    protected static void __staticInitializer__() {
    }

    private static String value(String name) {
        return System.getProperty("secrets." + name);
    }

    @Implementation
    protected static String getAuthorizationEncryptionPublicKey(Context context) {
        return value("AuthorizationEncryptionPublicKey");
    }

    @Implementation
    protected static String getAuthorizationEncryptionPrivateKey(Context context) {
        return value("AuthorizationEncryptionPrivateKey");
    }

    @Implementation
    protected static String getVideoUploaderFirebaseApplicationId(Context context) {
        return value("VideoUploaderFirebaseApplicationId");
    }

    @Implementation
    protected static String getVideoUploaderFirebaseApiKey(Context context) {
        return value("VideoUploaderFirebaseApiKey");
    }

    @Implementation
    protected static String getVideoUploaderFirebaseProjectId(Context context) {
        return value("VideoUploaderFirebaseProjectId");
    }

    @Implementation
    protected static String getVideoUploaderGoogleCloudStorageProductionBucketName(Context context) {
        return value("VideoUploaderGoogleCloudStorageProductionBucketName");
    }

    @Implementation
    protected static String getVideoUploaderGoogleCloudStorageStagingBucketName(Context context) {
        return value("VideoUploaderGoogleCloudStorageStagingBucketName");
    }

    @Implementation
    protected static String getVideoUploaderFirebaseUsername(Context context) {
        return value("VideoUploaderFirebaseUsername");
    }

    @Implementation
    protected static String getVideoUploaderFirebasePassword(Context context) {
        return value("VideoUploaderFirebasePassword");
    }
}
