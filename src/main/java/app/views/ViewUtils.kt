package app.views

import android.view.View

/** Visibility helpers of the pages. */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hide(view: View) = setVisible(view, false)

    fun show(view: View) = setVisible(view, true)

    /** Fades the view in or out (200 ms), then sets its visibility. */
    fun setVisibleAnimated(view: View, visible: Boolean) {
        view.animate().cancel()
        if (visible) {
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(200).start()
        } else {
            view.animate().alpha(0f).setDuration(200).withEndAction { view.visibility = View.GONE }.start()
        }
    }
}
