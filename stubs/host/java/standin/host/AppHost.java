// Stand-in for the device (the host's part): starts the app under Robolectric the way a phone's
// launcher would, after supplying the values the native `secrets` library would hold: a throwaway
// RSA key pair for the authorization cipher and throwaway video-upload credentials, which the
// Firebase stand-in is told to accept. Actions come from standard input, or from the file given
// as the first argument.
package standin.host;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.UUID;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class AppHost {
    public static void main(String[] args) throws Exception {
        supplySecrets();
        if (args.length > 0) {
            System.setProperty("host.actions", args[0]);
        }
        Result result = JUnitCore.runClasses(AppHostSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Sets each value unless the run already gave it. */
    public static void supplySecrets() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        supply("secrets.AuthorizationEncryptionPublicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        supply("secrets.AuthorizationEncryptionPrivateKey", Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded()));

        String user = "video-uploads-" + UUID.randomUUID() + "@standin.invalid";
        String password = UUID.randomUUID().toString();
        supply("secrets.VideoUploaderFirebaseUsername", user);
        supply("secrets.VideoUploaderFirebasePassword", password);
        supply("firebase.standin.email", System.getProperty("secrets.VideoUploaderFirebaseUsername"));
        supply("firebase.standin.password", System.getProperty("secrets.VideoUploaderFirebasePassword"));
        supply("secrets.VideoUploaderFirebaseApplicationId", "standin-app");
        supply("secrets.VideoUploaderFirebaseApiKey", UUID.randomUUID().toString());
        supply("secrets.VideoUploaderFirebaseProjectId", "standin-project");
        supply("secrets.VideoUploaderGoogleCloudStorageProductionBucketName", "videos-production");
        supply("secrets.VideoUploaderGoogleCloudStorageStagingBucketName", "videos-staging");
    }

    private static void supply(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }
}
