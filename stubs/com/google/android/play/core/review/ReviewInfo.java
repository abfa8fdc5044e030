package com.google.android.play.core.review;

/**
 * Stand-in for the store's review token, which is not served here.
 */
public class ReviewInfo {
}
