package filter.ui

/** The screen that hosts FilterAdjustFragment (image_filter_activity). */
interface FilterHost
