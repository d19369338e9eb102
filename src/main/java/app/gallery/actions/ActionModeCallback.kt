package app.gallery.actions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.RensaZo.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import utils.AppUtils
import fileops.StorageUtils
import actions.FileOperationLambda
import app.dialogs.RenameDialog

/**
 * Drives selection mode for AlbumAdapter. The selection is held as path hash codes in selectedIds.
 */
class ActionModeCallback(val adapter: AlbumAdapter) : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // With an empty selection, every menu item is consumed without doing anything.
        if (adapter.selectedIds.isEmpty()) {
            //If no album selected do nothing
            return true
        }

        when (item?.itemId) {
            R.id.rename -> {
                /*Open rename dialog if option is selected but we are already in the action mode
                so we will get the path of the first album and rename the album*/

                Firebase.analytics.logEvent("alb_sel_rename", null)
                val activity = adapter.activity
                // selectedIds keeps insertion order, so this is the earliest selected album.
                // Rename is visible only when exactly one album is selected.
                val hashKey = adapter.selectedIds.first()
                // The album may have left the list since it was selected; then nothing happens.
                val album = adapter.findAlbumByHash(hashKey) ?: return true

                val path = album.path
                val file = File(path)

                if (StorageUtils.isRestrictedAndroidDir(activity, file.absolutePath)) {
                    AppUtils.showToast(activity, 0, activity.getString(R.string.restricted_path))
                } else {
                    //Open rename dialog
                    RenameDialog(
                        activity,
                        file.absolutePath,
                        FileOperationLambda(album, activity, path, adapter)
                    )
                }
            }

            else -> return true
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        adapter.apply {
            selectionMode = true
            actionMode = mode
        }

        //Inflate rename action menu when long pressed on a album
        adapter.activity.menuInflater.inflate(R.menu.album_action_menu, menu)

        //Custom view to show the selected album count
        adapter.countView = adapter.activity.layoutInflater
            .inflate(R.layout.action_bar_tv_count, null) as TextView

        adapter.countView!!.layoutParams =
            ActionBar.LayoutParams(WRAP_CONTENT, MATCH_PARENT)

        adapter.actionMode!!.customView = adapter.countView

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        adapter.selectionMode = false
        // Loop over a copy, because setItemSelected removes ids from selectedIds during the loop.
        val selectedCopy = adapter.selectedIds.clone() as HashSet<Int>

        for (albumHash in selectedCopy) {
            // Linear scan for the position whose path hash matches. Ids with no matching album are
            // skipped and dropped by the clear below.
            var albumPosition = -1
            for ((index, album) in adapter.albums.withIndex()) {
                if (album.path?.hashCode() == albumHash) {
                    albumPosition = index
                    break
                }
            }
            if (albumPosition != -1) {
                adapter.setItemSelected(albumPosition, false)
            }
        }

        adapter.updateSelectionCount()
        adapter.selectedIds.clear()
        adapter.actionMode = null
        // A full rebind hides check marks on rows that were not notified individually.
        adapter.notifyDataSetChanged()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        //Get the selected album
        val selectedAlbums = adapter.selectedIds.mapNotNull { id ->
            adapter.findAlbumByHash(id)
        }

        //Return if there are no album selected
        if (selectedAlbums.isEmpty()) return true

        if (menu == null) return true

        //Rename is only shown when exactly one album is selected
        menu.findItem(R.id.rename)!!.isVisible =
            adapter.selectedIds.size == 1

        return true
    }
}
