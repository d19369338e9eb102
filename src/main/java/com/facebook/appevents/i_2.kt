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
}
