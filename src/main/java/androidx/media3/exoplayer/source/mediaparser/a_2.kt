/*
 * Builds MediaStore's consent requests. Each returns a PendingIntent that the caller must launch,
 * and nothing changes until the user agrees in the system dialog. These calls need API 30.
 */
package androidx.media3.exoplayer.source.mediaparser

import android.app.PendingIntent
import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

/**
 * MediaStore's requests that the user confirms (Android 11 and up): A takes media out of the
 * trash, B puts them in, C marks them favourite, D unmarks them.
 */
object a_2 {
    /**
     * The last argument is the new state: false takes the media out of the trash, true puts them
     * in.
     */
    fun A(resolver: ContentResolver, uris: Collection<Uri>): PendingIntent = MediaStore.createTrashRequest(resolver, uris, false)

    fun B(resolver: ContentResolver, uris: Collection<Uri>): PendingIntent = MediaStore.createTrashRequest(resolver, uris, true)

    fun C(resolver: ContentResolver, uris: Collection<Uri>): PendingIntent = MediaStore.createFavoriteRequest(resolver, uris, true)

    fun D(resolver: ContentResolver, uris: Collection<Uri>): PendingIntent = MediaStore.createFavoriteRequest(resolver, uris, false)
}
