/*
 * Declares the native entry points behind Secrets. Each takes a Context and returns a string
 * computed in the library loaded below. The class is package-private, so other packages reach
 * these values only through Secrets, which rejects null results.
 */
package ro.dradelin.secrets;

import android.content.Context;

final class SecretsBindings {
    static {
        // Runs when the class is first used. If the library cannot be loaded, that first access
        // throws UnsatisfiedLinkError and later accesses throw NoClassDefFoundError.
        System.loadLibrary("secrets");
    }

    /**
     * Each declaration must match a function the native library binds; a missing or mismatched one
     * throws UnsatisfiedLinkError when first called.
     */
    static native String getAuthorizationEncryptionPublicKey(Context context);

    static native String getAuthorizationEncryptionPrivateKey(Context context);

    static native String getMySmartRentToMySmartSalesInteropPublicKey(Context context);

    static native String getMySmartRentToMySmartSalesInteropPrivateKey(Context context);

    static native String getMySmartServiceToSmartGlassesInteropPublicKey(Context context);

    static native String getMySmartServiceToSmartGlassesInteropPrivateKey(Context context);

    static native String getMySmartServiceDocumentSigningTechnicianCertificate(Context context);

    static native String getMySmartServiceDocumentSigningTechnicianPrivateKey(Context context);

    static native String getMySmartServiceDocumentSigningClientCertificate(Context context);

    static native String getMySmartServiceDocumentSigningClientPrivateKey(Context context);

    static native String getUniPDFCustomerName(Context context);

    static native String getUniPDFLicenseKey(Context context);

    static native String getVideoUploaderFirebaseApplicationId(Context context);

    static native String getVideoUploaderFirebaseApiKey(Context context);

    static native String getVideoUploaderFirebaseProjectId(Context context);

    static native String getVideoUploaderGoogleCloudStorageProductionBucketName(Context context);

    static native String getVideoUploaderGoogleCloudStorageStagingBucketName(Context context);

    static native String getVideoUploaderFirebaseUsername(Context context);

    static native String getVideoUploaderFirebasePassword(Context context);

}
