// Stand-in for Firebase Storage's UploadTask: a resumable upload that copies the file on its own
// thread into a session file (its uri is the upload session uri; a later upload given that uri
// appends what is missing), then moves it to the object's place. Progress listeners run on the
// upload thread, or at once on the adding thread when progress was already made.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Has no pause, resume or cancel and no success or failure listeners, unlike Firebase's
 * UploadTask; the outcome is read only through Tasks.await.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Context context;
    private final Uri source;
    private final File target;
    private final File session;
    private final List<OnProgressListener<? super TaskSnapshot>> listeners = new ArrayList<>();
    private TaskSnapshot latest;

    UploadTask(Context context, Uri source, File target, Uri sessionUri) {
        this.context = context;
        this.source = source;
        this.target = target;
        this.session = sessionUri != null ? new File(sessionUri.getPath())
                : new File(new File(FirebaseStorage.rootDirectory(), ".sessions"), UUID.randomUUID().toString());
    }

    UploadTask start() {
        Thread thread = new Thread(this::upload, "firebase-storage-upload");
        thread.start();
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        TaskSnapshot snapshot;
        synchronized (this) {
            listeners.add(listener);
            snapshot = latest;
        }
        if (snapshot != null) {
            listener.onProgress(snapshot);
        }
        return this;
    }

    private void upload() {
        try {
            session.getParentFile().mkdirs();
            long transferred = session.length();
            try (InputStream input = open(); OutputStream output = new FileOutputStream(session, true)) {
                input.skipNBytes(transferred);
                byte[] buffer = new byte[256 * 1024];
                for (int count; (count = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, count);
                    transferred += count;
                    report(new TaskSnapshot(Uri.fromFile(session), transferred));
                }
            }
            target.getParentFile().mkdirs();
            Files.move(session.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            setResult(new TaskSnapshot(Uri.fromFile(session), transferred));
        } catch (IOException | RuntimeException e) {
            // Any I/O error ends the task at once; Firebase retries until
            // getMaxUploadRetryTimeMillis runs out.
            setException(e);
        }
    }

    private InputStream open() throws IOException {
        if ("file".equals(source.getScheme())) {
            return new FileInputStream(source.getPath());
        }
        InputStream input = context.getContentResolver().openInputStream(source);
        if (input == null) {
            throw new IOException("Cannot open " + source);
        }
        return input;
    }

    private void report(TaskSnapshot snapshot) {
        List<OnProgressListener<? super TaskSnapshot>> current;
        synchronized (this) {
            latest = snapshot;
            current = new ArrayList<>(listeners);
        }
        for (OnProgressListener<? super TaskSnapshot> listener : current) {
            listener.onProgress(snapshot);
        }
    }

    /**
     * Carries only the session uri and bytes sent; Firebase's snapshot also gives the total byte
     * count, metadata and storage reference.
     */
    public static final class TaskSnapshot {
        private final Uri uploadSessionUri;
        private final long bytesTransferred;

        TaskSnapshot(Uri uploadSessionUri, long bytesTransferred) {
            this.uploadSessionUri = uploadSessionUri;
            this.bytesTransferred = bytesTransferred;
        }

        public Uri getUploadSessionUri() {
            return uploadSessionUri;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
