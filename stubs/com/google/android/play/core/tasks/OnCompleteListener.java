package com.google.android.play.core.tasks;

/**
 * Stand-in for the store library's completion listener, which is not served here.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
