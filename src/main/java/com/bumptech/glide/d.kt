package com.bumptech.glide

/** Percent helper of the story screen (app code under a library package name). */
object d {
    /** done of total as a whole percent: 3 of 12 gives 25; 0 for an empty total. */
    @JvmStatic
    fun x(done: Int, total: Int): Int = if (total == 0) 0 else done * 100 / total
}
