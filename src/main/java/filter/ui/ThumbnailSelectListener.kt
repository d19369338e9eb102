package filter.ui

/** Where ThumbnailAdapter's taps go (ThumbnailFragment). */
interface ThumbnailSelectListener
