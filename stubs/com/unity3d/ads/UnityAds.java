package com.unity3d.ads;

/**
 * Stand-in for the second ads SDK, which is not served here and not rebuilt.
 */
public class UnityAds {

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }
}
