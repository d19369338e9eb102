/*
 * Decoration for a horizontal strip that puts spacing pixels on the right of each item and on the
 * left of the last item only.
 */
package filter.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val totalItemCount = state.itemCount
        val lastItemPosition = totalItemCount - 1
        // For example, with 3 items, positions 0 and 1 get right spacing and position 2 gets left
        // spacing.
        if (itemPosition == lastItemPosition) {
            outRect.left = spacing
            outRect.right = 0
        } else {
            outRect.right = spacing
            outRect.left = 0
        }
    }
}
