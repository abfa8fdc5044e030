package com.google.android.play.core.tasks;

/**
 * Stand-in for the store library's success listener, which is not served here.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
