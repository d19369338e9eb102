/*
 * Passes the Bundle form of ContentResolver.query through unchanged, with no cancellation signal.
 * The cursor may be null, and closing it is the caller's job.
 */
package queries

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

object ContentQueries {
    /** A query with its selection, sort and matching (trashed, favourite) in queryArgs. */
    fun query(resolver: ContentResolver, uri: Uri, projection: Array<String>, queryArgs: Bundle): Cursor? =
        resolver.query(uri, projection, queryArgs, null)
}
