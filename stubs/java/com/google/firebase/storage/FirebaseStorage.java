// Stand-in for Firebase Storage: one per app; objects are files under the folder named by the
// system property firebase.standin.storage.dir (default <java.io.tmpdir>/firebase-storage), at
// <bucket>/<object path>, where the API stand-in serves them back.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public final class FirebaseStorage {
    private static final Map<FirebaseApp, FirebaseStorage> INSTANCES = new WeakHashMap<>();

    private final FirebaseApp app;
    private long maxUploadRetryTimeMillis = 600000L;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        String bucket = app.getOptions().getStorageBucket();
        if (bucket == null || bucket.isEmpty()) {
            throw new IllegalArgumentException("The Firebase app has no storage bucket");
        }
        return INSTANCES.computeIfAbsent(app, FirebaseStorage::new);
    }

    public long getMaxUploadRetryTimeMillis() {
        return maxUploadRetryTimeMillis;
    }

    /**
     * The upload in this stub never retries, so this value bounds nothing; Firebase uses it to
     * limit retry time.
     */
    public void setMaxUploadRetryTimeMillis(long maxUploadRetryTimeMillis) {
        this.maxUploadRetryTimeMillis = maxUploadRetryTimeMillis;
    }

    public StorageReference getReference(String path) {
        return new StorageReference(this, path);
    }

    FirebaseApp getApp() {
        return app;
    }

    static File rootDirectory() {
        String defaultDirectory = new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath();
        return new File(System.getProperty("firebase.standin.storage.dir", defaultDirectory));
    }
}
