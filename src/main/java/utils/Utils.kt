package utils

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import media.MediaUtils

/** The runtime permissions that let the app read the device's media, by Android version. */
fun storagePermissions(): Array<String> = when {
    Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    Build.VERSION.SDK_INT >= 30 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** True when every permission of storagePermissions() is granted. */
fun hasStoragePermission(context: Context): Boolean =
    storagePermissions().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/** The MediaStore URI (image or video collection) of the file at path, or null when MediaStore doesn't list it. */
fun getMediaUri(context: Context, path: String): Uri? {
    val files = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE)
    context.contentResolver.query(files, projection, "${MediaStore.Files.FileColumns.DATA} = ?", arrayOf(path), null)?.use {
        if (it.moveToFirst()) {
            val video = it.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            return ContentUris.withAppendedId(MediaUtils.contentUri(if (video) 2 else 1), it.getLong(0))
        }
    }
    return null
}
