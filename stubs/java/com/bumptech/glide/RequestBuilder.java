// Stand-in for Glide's RequestBuilder: fetches an image (http(s), file path, file:// or content://)
// on a background thread, decodes it with BitmapFactory and shows it in an ImageView or hands it
// out as a Future.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "glide-standin");
        thread.setDaemon(true);
        return thread;
    });
    // The latest request of each view, so a slow earlier load never replaces a later one.
    private static final Map<ImageView, RequestBuilder<?>> VIEW_REQUESTS = new WeakHashMap<>();

    private final Context context;
    private final Class<T> resourceClass;
    private String url;
    private int placeholderId;
    private int width;
    private int height;

    RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Unlike Glide, this stub does not check for the main thread, has no cache, decodes at full
     * size unless override was given rather than fitting the view, and leaves the placeholder
     * showing on failure.
     */
    public void into(ImageView imageView) {
        VIEW_REQUESTS.put(imageView, this);
        if (placeholderId != 0) {
            imageView.setImageResource(placeholderId);
        } else {
            imageView.setImageDrawable(null);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode();
            } catch (IOException | RuntimeException e) {
                return;
            }
            mainHandler.post(() -> {
                if (VIEW_REQUESTS.get(imageView) == this) {
                    VIEW_REQUESTS.remove(imageView);
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    public Future<T> submit() {
        return EXECUTOR.submit(() -> {
            Bitmap bitmap = decode();
            Object resource = resourceClass == Bitmap.class ? bitmap
                    : new BitmapDrawable(context.getResources(), bitmap);
            return resourceClass.cast(resource);
        });
    }

    private Bitmap decode() throws IOException {
        if (url == null) {
            throw new IOException("No model to load");
        }
        Bitmap bitmap;
        try (InputStream input = open()) {
            bitmap = BitmapFactory.decodeStream(input);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + url);
        }
        if (width > 0 && height > 0) {
            float factor = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        }
        return bitmap;
    }

    private InputStream open() throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new FileInputStream(url);
        }
        if (!scheme.equals("http") && !scheme.equals("https")) {
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                throw new IOException("Cannot open " + url);
            }
            return input;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection.getInputStream();
    }
}
