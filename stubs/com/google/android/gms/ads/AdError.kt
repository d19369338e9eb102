// Stand-in for Google Mobile Ads AdError and LoadAdError.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        // What every load of the stand-in ends in: this host never gets an ad.
        @JvmStatic
        fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
    }
}
