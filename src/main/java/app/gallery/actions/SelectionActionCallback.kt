/*
 * Drives the selection action mode of a MediaGridAdapter and keeps the adapter's selection state
 * in step with it. Creating the mode marks selection active, stores the mode and installs a
 * counter view. Destroying it clears the selection, resets the counter and redraws every cell.
 * Preparing it shows or hides menu items by pick mode and by the favourite state of the selection,
 * and each item click dispatches to a background job, a storage-access request or a SwitchLambda
 * built from the selection.
 */
package app.gallery.actions

import com.RensaZo.R
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.dorvoto.AdInitializer
import app.slideshow.SwitchLambda
import com.RensaZo.Activities.StorageAccessActivity
import storage.ScopedStorageUtils
import utils.TimeUtils

/**
 * Action mode controller: routes action-mode menu clicks, creates/destroys the CAB, and manages
 * the counter.
 */
class SelectionActionCallback(private val owner: MediaGridAdapter) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
        // Clicks with an empty selection are consumed without any action.
        if (this.owner.selectedItems.isEmpty()) {
            return true
        }
        // shownCount is raised once for each handled click with a non-empty selection, whichever
        // item was chosen.
        AdInitializer.shownCount++
        when (item.itemId) {
            R.id.action_remove -> {
                // Mode 1 removes the selection from the app database only, on a background thread.
                TimeUtils.runInBackground(DeleteMediaAction(this.owner, 1))
            }
            R.id.action_copy_to -> {
                if (!this.owner.selectedItems.isEmpty()) {
                    // Passes isCopyOperation=true to the copy screen. Item R.id.action_move_to passes
                    // false.
                    val cb = MediaActionTask(this.owner, true, 0)
                    // The copy task is passed as a lambda to requestStorageAccess rather than run
                    // here.
                    ScopedStorageUtils.requestStorageAccess(this.owner.activity as StorageAccessActivity, false) { cb() }
                }
            }
            R.id.action_delete -> {
                // Mode 0 asks the platform to delete or trash the files, going through
                // requestStorageAccess first as copy and move do.
                ScopedStorageUtils.requestStorageAccess(this.owner.activity as StorageAccessActivity, false) { DeleteMediaAction(this.owner, 0)() }
            }
            R.id.action_pick -> {
                this.owner.clickListener.onItemsSelected(this.owner.getSelectedItems())
            }
            // Mark the selection as favourite
            R.id.action_favourite -> {
                TimeUtils.runInBackground(MediaActionTask(this.owner, true, 1))
            }
            // Remove the selection from favourites
            R.id.action_unfavourite -> {
                TimeUtils.runInBackground(MediaActionTask(this.owner, false, 1))
            }
            R.id.action_move_to -> {
                if (!this.owner.selectedItems.isEmpty()) {
                    val cb = MediaActionTask(this.owner, false, 0)
                    ScopedStorageUtils.requestStorageAccess(this.owner.activity as StorageAccessActivity, false) { cb() }
                }
            }
            // Select all, or close the action mode when everything is already selected
            R.id.action_select_all -> {
                // With 10 media and 10 selected, allSelected is true and the mode closes; with 10
                // media and 3 selected, every index is selected instead.
                val allSelected = this.owner.countMedia() == this.owner.selectedItems.size
                if (allSelected) {
                    this.owner.closeActionMode()
                } else {
                    for (index in this.owner.items.indices) {
                        // Each index is selected with the last argument false, and the counter is
                        // updated once after the loop.
                        this.owner.setItemSelected(true, index, false)
                    }
                    this.owner.updateCounter()
                }
            }
            R.id.menu_preview_set_as -> {
                // Set-as takes the first value of the selection map.
                val selected = this.owner.selectedItems.values.first()
                val activity = this.owner.activity
                SwitchLambda(5, selected, activity).invoke()
            }
            R.id.action_share -> {
                val selected = this.owner.getSelectedItems()
                SwitchLambda(6, selected, this.owner.activity).invoke()
            }
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // selectionActive and actionMode are set before the counter view is attached, and
        // onDestroyActionMode resets both.
        this.owner.selectionActive = true
        this.owner.actionMode = mode
        this.owner.activity.menuInflater.inflate(R.menu.menu_selection, menu)
        // The counter TextView becomes the action mode's custom view, wrap_content wide and
        // match_parent high.
        val count = this.owner.activity.layoutInflater.inflate(R.layout.action_bar_tv_count, null) as TextView
        this.owner.counterView = count
        this.owner.counterView!!.layoutParams = ActionBar.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        this.owner.actionMode!!.customView = this.owner.counterView
        if (this.owner.allowMultiSelect || this.owner.keepActionMode) {
            // The counter is filled in at creation only in multi-select or keep-action-mode
            // pickers.
            this.owner.updateCounter()
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        this.owner.selectionActive = false
        // Clearing selectedItems before notifyDataSetChanged means every cell is rebound with an
        // empty selection.
        this.owner.selectedItems.clear()
        this.owner.updateCounter()
        this.owner.actionMode = null
        this.owner.notifyDataSetChanged()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu == null) {
            return true
        }

        val multiPick = this.owner.allowMultiSelect || this.owner.keepActionMode
        // Pick is shown only in the multi-pick modes, and only while something is selected.
        menu.findItem(R.id.action_pick).setVisible(multiPick && !this.owner.selectedItems.isEmpty())

        // Items hidden while multi-select or keep-action-mode is on
        menu.findItem(R.id.action_select_all).setVisible(!multiPick)
        menu.findItem(R.id.action_delete).setVisible(!multiPick)
        menu.findItem(R.id.action_share).setVisible(!multiPick)
        menu.findItem(R.id.menu_preview_set_as).setVisible(!multiPick)
        menu.findItem(R.id.action_favourite).setVisible(!multiPick)
        menu.findItem(R.id.action_unfavourite).setVisible(!multiPick)
        menu.findItem(R.id.action_copy_to).setVisible(!multiPick)
        menu.findItem(R.id.action_move_to).setVisible(!multiPick)
        menu.findItem(R.id.action_unfavourite).setVisible(!multiPick)

        if (!multiPick) {
            // Outside multi-pick the two favourite items depend on the selection: favourite shows
            // if any item is not a favourite, and unfavourite shows if any item is one. For
            // example, two favourites and one other show both.
            val anyNotFavorite = this.owner.getSelectedItems().stream().anyMatch(FavoriteFilter(0))
            menu.findItem(R.id.action_favourite).setVisible(anyNotFavorite)

            val anyFavorite = this.owner.getSelectedItems().stream().anyMatch(FavoriteFilter(1))
            menu.findItem(R.id.action_unfavourite).setVisible(anyFavorite)
        }
        return true
    }
}
