/*
 * Horizontal thumbnail list for image_filter_activity. onCreateView builds the RecyclerView with a
 * ThumbnailAdapter over this fragment's items list, using this fragment as the selection listener.
 * If host is already set, it starts a DispatchTask on a new thread with the activity's
 * originalImage and thumbnailFragment. host must therefore be assigned before the view is created,
 * or no task starts.
 */
package filter.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.RensaZo.editImg.filter.image_filter_activity
import com.RensaZo.R

import app.tasks.DispatchTask
import jh.ThumbnailBinding

class ThumbnailFragment : Fragment(), ThumbnailSelectListener {
    var binding: ThumbnailBinding? = null

    var adapter: ThumbnailAdapter? = null

    var host: ThumbnailHost? = null
    var items: java.util.ArrayList<FilterThumbnailItem> = java.util.ArrayList()
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
		val view: View = inflater.inflate(R.layout.fragment_filter_thumbnail_list,container,false)
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recycler_view)
        if (recyclerView != null) {
            binding = ThumbnailBinding(10, view as FrameLayout,
				recyclerView)
            // A fresh list is created, and the adapter holds this same object, so filling items
            // and notifying the adapter updates the strip.
            items = java.util.ArrayList()
            adapter = ThumbnailAdapter(requireActivity(), items,
                    this)
            val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding!!.recyclerView.layoutManager = mLayoutManager
            binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
            // 8dp converted to pixels for the current density; for example, a density of 2.0 gives
            // 16 px.
            val space: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    8f, resources.displayMetrics).toInt()
            binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(space))
            binding!!.recyclerView.adapter = adapter
            if (host != null) {
                // Both values are read from the activity. thumbnailFragment must already be set
                // there, or the !! throws.
                val thumbnailTask = DispatchTask(17, ((host as image_filter_activity?)!!.originalImage),
                        ((host as image_filter_activity?)!!.thumbnailFragment!!))
                // Runs on a separate thread, so the view is returned without waiting for the task.
                Thread(thumbnailTask).start()
            }
            return binding!!.root
        }
        val msg = "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
        throw java.lang.NullPointerException(msg)
    }
}
