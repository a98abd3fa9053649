// Stand-in for the Play services Tasks API that Firebase answers through (see
// com.google.firebase.auth.FirebaseAuth). A task here is already complete when it is returned,
// so a listener added to it is called at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {

    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    /** Stand-in only: a task that succeeded. */
    public static <T> Task<T> succeeded() {
        return new Task<>(null);
    }

    /** Stand-in only: a task that failed with the given exception. */
    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
