package fileops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Access to a folder on another volume: explanation, folder picker (3004) and its check. */
@RunWith(RobolectricTestRunner::class)
class StorageAccessTest {
    private val app = Device.setUp()

    @Test
    fun onlyTheVolumeAskedForIsAcceptedAndKept() {
        val activity = Robolectric.buildActivity(copy_activity::class.java).setup().get()
        val path = "/storage/1A2B-3C4D/DCIM"
        var granted: Any? = null
        activity.ensureFolderAccess(path) { granted = it; Unit }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        assertEquals(3004, picker.requestCode)

        val wrong = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(wrong))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please choose the folder"))
        assertNull(granted)

        val volume = StorageUtils.getTreeUri(activity, path)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(volume))
        assertEquals(true, granted)
        assertTrue(app.contentResolver.persistedUriPermissions.any { it.uri == volume })
        assertEquals(volume.toString(), app.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getString("tree_uri_2", ""))
        // Once granted, the next request is answered at once.
        granted = null
        activity.ensureFolderAccess("$path/Camera") { granted = it; Unit }
        assertEquals(true, granted)
    }

    @Test
    fun aDownloadedUpdateInstallsFromTheButtonThatSaysSo() {
        val activity = Robolectric.buildActivity(copy_activity::class.java).setup().get()
        // The Play Store's answer: a flexible update is offered, the user takes it and it downloads.
        val store = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        activity.appUpdateManager = store
        store.registerListener(activity.installListener!!)
        StorageAccessActivity.flexibleUpdateDays = 30
        try {
            activity.requestAppUpdateInfo()
            shadowOf(Looper.getMainLooper()).idle()
            store.userAcceptsUpdate()
            store.downloadStarts()
            store.downloadCompletes()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StorageAccessActivity.flexibleUpdateDays = 0
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val install = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Install", install.text.toString())
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        install.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InstallStatus.INSTALLING, store.appUpdateInfo.result.installStatus())
    }
}
