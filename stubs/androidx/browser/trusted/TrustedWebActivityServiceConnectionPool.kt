// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool (androidx.browser is not
// a dependency), with the R8 synthetic forward DispatchRunnable calls; it does nothing.
package androidx.browser.trusted

class TrustedWebActivityServiceConnectionPool {
    companion object {
        @JvmStatic
        fun a(pool: TrustedWebActivityServiceConnectionPool, uri: android.net.Uri) {}
    }
}
