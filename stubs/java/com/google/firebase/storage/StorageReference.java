// Stand-in for Firebase Storage's StorageReference: an object path in the app's bucket, uploaded
// to as a file under the stand-in's storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public final class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public UploadTask putFile(Uri file, StorageMetadata metadata) {
        return putFile(file, metadata, null);
    }

    public UploadTask putFile(Uri file, StorageMetadata metadata, Uri existingUploadUri) {
        File bucket = new File(FirebaseStorage.rootDirectory(), storage.getApp().getOptions().getStorageBucket());
        return new UploadTask(storage.getApp().getApplicationContext(), file, new File(bucket, path),
                existingUploadUri).start();
    }
}
