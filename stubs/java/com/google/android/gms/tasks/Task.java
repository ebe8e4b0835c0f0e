// Stand-in for Play services' Task: a result or a failure, set once by whoever runs the work and
// waited for through Tasks.await.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class Task<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;
    private Exception exception;

    protected void setResult(T result) {
        this.result = result;
        done.countDown();
    }

    protected void setException(Exception exception) {
        this.exception = exception;
        done.countDown();
    }

    T await() throws ExecutionException, InterruptedException {
        done.await();
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }
}
