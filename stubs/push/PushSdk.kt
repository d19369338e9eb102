// Stand-in for the push service SDK's entry point (no network): holds the one push instance.
package push

import com.onesignal.internal.c

object PushSdk {
    @JvmField
    val lazyInstance: Lazy<Any> = lazy { c() }
}
