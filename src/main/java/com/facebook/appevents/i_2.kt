package com.facebook.appevents

import android.content.Context
import java.io.File

/** Path helpers of the file operations: a path's name, its folder, its place on its volume. */
object i_2 {
    /** The last part of a path: "/x/DCIM/a.jpg" gives "a.jpg". */
    fun n(path: String): String = File(path).name

    /** The folder holding a path: "/x/DCIM/a.jpg" gives "/x/DCIM". */
    fun r(path: String): String = File(path).parent ?: ""

    /** A path relative to its volume's root [base]: "/storage/emulated/0/DCIM" gives "DCIM". */
    fun p(context: Context, base: String, path: String): String =
        path.removePrefix(base).trimStart('/')

    /** A name a file or folder may have: not empty, no path separator or reserved character, not "." or "..". */
    fun v(name: String): Boolean =
        name.isNotBlank() && name != "." && name != ".." && name.none { it in "/\\:*?\"<>|" }

    // The MIME type a path's extension gives, "*/*" when unknown (album picker result).
    fun q(path: String): String =
        android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase()) ?: "*/*"

    // The larger of two values (story step back, not below step 0).
    fun b(value: Float, min: Float): Float = value.coerceAtLeast(min)

    // Stands in for outside code merged under this name: kotlin-reflect's list step (LambdaDispatch kind 23).
    fun y(items: Iterable<*>): List<*> = items.toList()

    // Stands in for outside code merged under this name: kotlin-reflect's class look-up in a module
    // (SwitchLambda case 3); the stand-in finds none.
    fun j(module: Any?, classId: Any?, lookup: Any?): df.e = df.e()

    // Stands in for outside code merged under this name: the Facebook SDK's store of app events
    // (j_2's last kind); the stand-in keeps nothing.
    fun C(accessTokenAppId: b, appEvents: x_2) {}
}
