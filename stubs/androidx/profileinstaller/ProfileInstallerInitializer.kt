// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer (not a dependency), with
// the R8 synthetic forward DispatchRunnable calls; it does nothing.
package androidx.profileinstaller

class ProfileInstallerInitializer {
    companion object {
        @JvmStatic
        fun a(initializer: ProfileInstallerInitializer, context: android.content.Context) {}
    }
}
