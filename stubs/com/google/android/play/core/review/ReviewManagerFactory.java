package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stand-in for the store's review factory, which is not served here.
 */
public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
