// Stand-in for Google Mobile Ads AdLoadCallback (full-screen ad load callbacks).
package com.google.android.gms.ads

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
