// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.sdk.utils.l);
// its static forward does nothing.
package com.applovin.impl.sdk.utils

class l {
    companion object {
        @JvmStatic
        fun c(view: android.widget.ImageView, bitmap: android.graphics.Bitmap) {}
    }
}
