// Stand-in for Google Mobile Ads AdRequest: an empty request, and the no-fill error code.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
