// Stand-in for ReLinker (pl.droidsonroids fork), android-gif-drawable's loader of its native
// library. The host has no Android native libraries, so it loads none: a GIF view builds and takes
// its source, and decoding frames (native) does not run here.
package pl.droidsonroids.relinker;

import android.content.Context;

public final class ReLinker {
    private ReLinker() {
    }

    /**
     * Returns at once and checks nothing, so a missing library raises no error here, whereas
     * ReLinker loads the named native library and throws when it cannot.
     */
    public static void loadLibrary(Context context, String library) {
    }
}
