package jh

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Binding of layout fragment_filter_thumbnail_list (the filter strip). */
class ThumbnailBinding(kind: Int, val root: FrameLayout, val recyclerView: RecyclerView)
