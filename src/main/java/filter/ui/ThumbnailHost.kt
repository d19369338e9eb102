package filter.ui

/** The screen that hosts ThumbnailFragment (image_filter_activity). */
interface ThumbnailHost
