/*
 * Starts album selection on a long press. The first press opens the action mode through the
 * adapter's callback, and every press in either mode selects the pressed album and consumes the
 * event.
 */
package app.gallery.actions

import android.view.View

class ItemLongClickListener(
    val adapter: AlbumAdapter,
    val position: Int,
    val mode: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (mode) {
            0 -> {
                //Long click listener on album grid view
                if (!adapter.selectionMode) {
                    adapter.activity.startActionMode(adapter.actionCallback)
                }
                // Pressing an album that is already selected changes nothing.
                adapter.setItemSelected(position, true)
                return true
            }

            else -> {
                //Long click listener on album list view
                if (!adapter.selectionMode) {
                    adapter.activity.startActionMode(adapter.actionCallback)
                }
                adapter.setItemSelected(position, true)
                return true
            }
        }
    }
}
