package actions

import androidx.recyclerview.widget.GridLayoutManager
import com.RensaZo.Activities.search_activity

class SearchSpanSizeLookup : GridLayoutManager.SpanSizeLookup {
    constructor(searchActivity: search_activity, layoutManager: GridLayoutManager) {
        this.searchActivity = searchActivity
        this.layoutManager = layoutManager
    }

    val layoutManager: GridLayoutManager
    val searchActivity: search_activity
    /**
     * Header rows span the whole row. Other items, and every item while mediaAdapter is
     * null, take one span.
     */
    override fun getSpanSize(position: Int): Int {
        val mediaAdapter = searchActivity.mediaAdapter
        val isHeader = if (mediaAdapter != null) mediaAdapter.isHeaderAt(position) else null
         return if (isHeader == true) layoutManager.spanCount else 1
     }
}
