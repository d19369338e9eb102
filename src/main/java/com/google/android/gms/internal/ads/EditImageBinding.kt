package com.google.android.gms.internal.ads

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * Binding of layout edit_image: the root, the image, then the buttons crop, flip, effect, ratate,
 * filter and scale, each named after its view id.
 */
class EditImageBinding(
    @JvmField val root: LinearLayout,
    @JvmField val img: AppCompatImageView,
    @JvmField val crop: LinearLayout,
    @JvmField val flip: LinearLayout,
    @JvmField val effect: LinearLayout,
    @JvmField val ratate: LinearLayout,
    @JvmField val filter: LinearLayout,
    @JvmField val scale: LinearLayout,
    kind: Int,
)
