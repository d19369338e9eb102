package models

import android.content.Context
import java.io.File

/**
 * A file or folder that copy, move and rename work on: its path and its name.
 */
data class MediaFileEntry(
    val path: String,
    val name: String,
    val isDirectory: Boolean = false,
) {
    /**
     * Bytes on disk: a file's length, a folder's files summed. No caller shows that sizeFlag
     * changes the size, so it is not read.
     */
    fun calculateSize(context: Context, @Suppress("UNUSED_PARAMETER") sizeFlag: Boolean): Long =
        File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
