// Stand-in for Google Mobile Ads RequestConfiguration and its Builder (test device ids only).
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>?): Builder {
            testDeviceIds = ids ?: emptyList()
            return this
        }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
