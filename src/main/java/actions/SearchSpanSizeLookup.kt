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
    override fun getSpanSize(i: Int): Int {
        val searchActivity2 = searchActivity
        val mediaAdapterI = searchActivity2.mediaAdapter
        val isHeader = if (mediaAdapterI != null) mediaAdapterI.isHeaderAt(i) else null
         return if (isHeader != null && isHeader.equals(java.lang.Boolean.valueOf(true))) layoutManager.spanCount else 1
     }
}
