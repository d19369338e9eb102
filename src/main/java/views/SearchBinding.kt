package views

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of the search screen (layout activity_search): the banner container, the query
 * field and its clear button, the media grid, the album row, their empty texts and the toolbar.
 * kind is the binding's number among the app's merged bindings (2).
 */
class SearchBinding(
    val root: LinearLayout,
    val bannerContainer: LinearLayout,
    val searchInput: AppCompatEditText,
    val clearButton: AppCompatImageView,
    val mediaRecycler: RecyclerView,
    val albumRecycler: RecyclerView,
    val albumEmptyText: TextView,
    val mediaEmptyText: TextView,
    val toolbar: Toolbar,
    kind: Int,
)
