package app.photos.schema

/**
 * A story: a title and the media it plays. items is an ArrayList, which goes into an Intent as it
 * is.
 */
data class AlbumInfo(val name: String, val items: List<MediaItem2>)
