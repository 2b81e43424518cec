package com.google.android.gms.ads;

/**
 * Ad stand-in: the app only declares a field of this type.
 */
public class InterstitialAd {
}
