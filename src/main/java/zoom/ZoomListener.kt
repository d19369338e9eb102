package zoom

/** Hears a pinch on a customRecyclerView: the scale reached, above 1 in and below 1 out. */
interface ZoomListener {
    fun onZoomIn(scale: Float)

    fun onZoomOut(scale: Float)
}
