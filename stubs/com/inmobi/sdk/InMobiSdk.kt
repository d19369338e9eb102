// Stand-in for InMobi's InMobiSdk; its R8 static forward c does nothing.
package com.inmobi.sdk

class InMobiSdk {
    companion object {
        @JvmStatic
        fun c(listener: SdkInitializationListener?, message: String?) {}
    }
}
