package com.google.android.gms.internal.ads

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * Binding of layout edit_image: b the root, c the image, then the buttons d crop, e flip,
 * f effect, g ratate, h filter, i scale.
 */
class EditImageBinding(
    @JvmField val b: LinearLayout,
    @JvmField val c: AppCompatImageView,
    @JvmField val d: LinearLayout,
    @JvmField val e: LinearLayout,
    @JvmField val f: LinearLayout,
    @JvmField val g: LinearLayout,
    @JvmField val h: LinearLayout,
    @JvmField val i: LinearLayout,
    kind: Int,
)
