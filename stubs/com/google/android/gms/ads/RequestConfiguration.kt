// Stand-in for Google Mobile Ads RequestConfiguration and its Builder (test device ids).
package com.google.android.gms.ads

class RequestConfiguration private constructor() {
    class Builder {
        /**
         * Ignores the ids; Google's Builder keeps them.
         */
        fun setTestDeviceIds(ids: List<String>?): Builder = this

        fun build() = RequestConfiguration()
    }
}
