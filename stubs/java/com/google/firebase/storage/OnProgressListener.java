// Stand-in for Firebase Storage's OnProgressListener: told as a task makes progress.
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
