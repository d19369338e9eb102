/*
 * Opens the image whose path arrives in the "img_path" extra, decodes it downsampled and turned
 * upright by its EXIF orientation, and keeps a mutable copy in the companion editedBitmap, which
 * the view shows. Six tool rows each get an EditActionListener holding the activity and a code
 * from 0 to 5. onCreate must run before a save: it stores the source file's name and folder in
 * "Gallery_Preference". The save item reads them back, doubles editedBitmap, writes it under a new
 * "~N" name and posts SaveResultRunnable. Back, home and save each adjust
 * AdInitializer.shownCount.
 */
package com.RensaZo.editImg

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.exifinterface.media.ExifInterface
import androidx.viewbinding.ViewBindings

import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.R
import com.google.android.gms.internal.ads.EditImageBinding

import bitmaps.BitmapUtils

import utils.AppUtils

import image.editor.EditActionListener
import image.editor.SaveResultRunnable

import image.editor.ResultCallback

import app.dorvoto.AdInitializer.shownCount

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class edit_image_activity : StorageAccessActivity() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws.
     */
    lateinit var editBinding: EditImageBinding
    private var progressDialog: ProgressDialog? = null
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val editResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 10)
    )

    companion object {
        // Lives in the companion, so it is shared by every instance and outlives this activity;
        // onCreate replaces it and the save step reads it.
        var editedBitmap: Bitmap? = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Every back press counts once, including the one triggered from the home arrow.
        shownCount++
    }

    private var imagePath:String? = null
    /**
     * Does nothing when no save has created a dialog or the dialog is already hidden; onDestroy
     * calls it so a showing dialog is not leaked with the window.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.edit_image, null, false)
        // every view of the layout is required, a missing one fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val img = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img) ?: throw missingView(R.id.img)
        // frame is only checked for presence; it is not passed to EditImageBinding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.frame) ?: throw missingView(R.id.frame)
        val crop = ViewBindings.findChildViewById<LinearLayout>(view, R.id.crop) ?: throw missingView(R.id.crop)
        val flip = ViewBindings.findChildViewById<LinearLayout>(view, R.id.flip) ?: throw missingView(R.id.flip)
        val effect = ViewBindings.findChildViewById<LinearLayout>(view, R.id.effect) ?: throw missingView(R.id.effect)
        val ratate = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ratate) ?: throw missingView(R.id.ratate)
        val filter = ViewBindings.findChildViewById<LinearLayout>(view, R.id.filter) ?: throw missingView(R.id.filter)
        val scale = ViewBindings.findChildViewById<LinearLayout>(view, R.id.scale) ?: throw missingView(R.id.scale)
        val root = view as LinearLayout
        editBinding = EditImageBinding(root, img, crop, flip, effect, ratate, filter, scale, 3)
        setContentView(root)
        // The !! calls require a theme that supplies an action bar, otherwise onCreate throws
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        supportActionBar?.title = "Edit"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setStatusBarColor(Color.TRANSPARENT)
            supportActionBar!!.setBackgroundDrawable(ColorDrawable(getColor(R.color.image_colorPrimary)))
        }
        imagePath = intent.getStringExtra("img_path")
        // Without the extra, the activity stays open with an empty image and no tool listeners.
        if (imagePath == null) {
            return
        }
        val src = File(imagePath)
        // For a missing file the preferences keep their old values; decodeFile then returns null,
        // so the toast-and-finish branch below runs.
        if (src.exists()) {
            val imgName = src.name
            // Name and parent folder are stored so the save step can build the output path from
            // them.
            val pref1 = getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit()
            pref1.putString("fileName", imgName)
            pref1.apply()
            val parent = src.parent
            val preferences = getSharedPreferences("Gallery_Preference", Activity.MODE_PRIVATE).edit()
            preferences.putString("fileParentPath", parent)
            preferences.apply()
        }
        val path = imagePath
        // decode a downsampled bitmap, then apply the EXIF rotation
        val options = BitmapFactory.Options()
        // The first pass only fills outWidth and outHeight without allocating pixels; the sample
        // size taken from them shrinks the real decode, e.g. 4 turns a 4000x3000 photo into
        // 1000x750.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = AppUtils.calculateInSampleSize(options, 1000, 1000)
        options.inJustDecodeBounds = false
        var imageToEdit: Bitmap? = BitmapFactory.decodeFile(path, options)
        if (imageToEdit != null) {
            // An unreadable EXIF block leaves the bitmap unrotated, and flipped or transposed
            // orientations are not handled.
            try {
                val orientation = ExifInterface(path!!)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> imageToEdit = BitmapUtils.rotateBitmap(imageToEdit, 180)
                    ExifInterface.ORIENTATION_ROTATE_90 -> imageToEdit = BitmapUtils.rotateBitmap(imageToEdit, 90)
                    ExifInterface.ORIENTATION_ROTATE_270 -> imageToEdit = BitmapUtils.rotateBitmap(imageToEdit, 270)
                }
            } catch (e: Exception) {
            }
        }
        if (imageToEdit == null) {
            Toast.makeText(this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // copy returns null if it cannot allocate or convert, so both failures share the same
        // message.
        val copiedBitmap = imageToEdit.copy(Bitmap.Config.ARGB_8888, true)
        if (copiedBitmap == null) {
            Toast.makeText(this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        editedBitmap = copiedBitmap
        editBinding.img.setImageBitmap(copiedBitmap)

        // Each listener receives the activity and the code of its row: filter 0, crop 1, rotate 2,
        // effect 3, flip 4, scale 5.
        editBinding.filter.setOnClickListener(
            EditActionListener(
                this,
                0
            )
        )
        editBinding.crop.setOnClickListener(
            EditActionListener(
                this,
                1
            )
        )
        editBinding.ratate.setOnClickListener(
            EditActionListener(
                this,
                2
            )
        )
        editBinding.effect.setOnClickListener(
            EditActionListener(
                this,
                3
            )
        )
        editBinding.flip.setOnClickListener(
            EditActionListener(
                this,
                4
            )
        )
        editBinding.scale.setOnClickListener(
            EditActionListener(
                this,
                5
            )
        )

    }

    override fun onDestroy() {
        // The dialog is dismissed before super tears the window down.
        dismissProgressDialog()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_option_menu, menu)
        // Manually set the visibility of an item
        val myHideItem = menu.findItem(R.id.adusng)
        // This item from the menu resource is hidden every time the menu is created.
        myHideItem.setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                // Cancels the increment that onBackPressed makes, so leaving by the home arrow
                // leaves shownCount unchanged.
                shownCount--
                onBackPressed()
            }

            R.id.save_edit -> {
                // Counts the save before the dialog appears, whether or not the write succeeds.
                shownCount++
                    progressDialog = ProgressDialog(this, R.style.ProgressDialogStyle)
                    progressDialog!!.setMessage("Processing...")
                    progressDialog!!.setTitle("Save edit image")
                    progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    // Back and outside taps cannot close the dialog, and this method never
                    // dismisses it; it stays until dismissProgressDialog runs.
                    progressDialog!!.setCancelable(false)
                    progressDialog!!.show()
                    val matrix = Matrix()
                    matrix.setScale(2.0f, 2.0f)
                    // The matrix doubles both sides with filtering, e.g. 1000x750 becomes
                    // 2000x1500; editedBitmap must already have been set by onCreate.
                    val editBitmap = Bitmap.createBitmap(
                        editedBitmap!!,
                        0,
                        0,
                        editedBitmap!!.width,
                        editedBitmap!!.height,
                        matrix,
                        true
                    )
                    val context = applicationContext
                    var filePath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Edited Photos"
                    val preference =
                        context.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    // fileName must have been stored by onCreate, or the !! on the next line
                    // throws.
                    val currentImgName = preference.getString("fileName", null)
                    // The extension keeps its dot, e.g. "IMG_1.png" gives ".png"; a name without a dot has none.
                    val currentExtension = if (currentImgName!!.contains(".")) currentImgName.substring(currentImgName.lastIndexOf(".")) else ""
                    var currentImgNameWithoutExt: String = currentImgName
                    // Only a dot after the first character splits the name, e.g. "IMG_1.png" gives
                    // base "IMG_1" and "IMG_1~1"; ".nomedia" keeps its full name as the base while
                    // the extension is also ".nomedia".
                    if (currentImgNameWithoutExt.indexOf(".") > 0) currentImgNameWithoutExt =
                        currentImgName.substring(0, currentImgName.lastIndexOf("."))
                    val newImgName = currentImgNameWithoutExt + "~1"

                    // From Android 11 the copy goes to Downloads/Edited Photos, created if absent;
                    // earlier versions write beside the source using the stored parent folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val folder = File(filePath)
                        if (!folder.exists()) folder.mkdirs()
                    } else {
                        filePath = preference.getString("fileParentPath", null).toString()
                    }
                    var newFile = File("$filePath/$newImgName$currentExtension")
                    newFile.setLastModified(Calendar.getInstance().timeInMillis)

                    // The suffix character starts at '1' and advances by character code, so an
                    // existing "IMG_1~1.png" leads to trying "IMG_1~2.png", "IMG_1~3.png" and so
                    // on until a free name is found.
                    if (newFile.exists()) {
                        var suffix = newImgName[newImgName.length - 1]
                        do {
                            suffix++
                            newFile = File("$filePath/$currentImgNameWithoutExt~$suffix$currentExtension")
                        } while (newFile.exists())
                    }
                    try {
                        // Writing creates the file; a failure to open or compress is caught below.
                        val out = FileOutputStream(newFile)
                        // Quality 100, in the format the kept extension names (JPEG for any other).
                        editBitmap.compress(when (currentExtension.lowercase()) {
                            ".png" -> Bitmap.CompressFormat.PNG
                            ".webp" -> Bitmap.CompressFormat.WEBP
                            else -> Bitmap.CompressFormat.JPEG
                        }, 100, out)
                        out.close()
                        // Scanning registers the new file with the media store so galleries list
                        // it; no MIME types or completion callback are given.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(
                                newFile.absolutePath
                            ),
                            null,
                            null
                        )
                    } catch (e: java.lang.Exception) {
                        // On failure the error is logged and SaveResultRunnable gets 1 after 700
                        // ms, and the return skips the success post.
                        val message = "File not found: " + e.message
                        Log.e("SI", "showLog: $message")
                        Handler(Looper.getMainLooper()).postDelayed(
                            SaveResultRunnable(this, 1), 700
                        )
                        return true
                    }
                    // On success SaveResultRunnable gets 0 after one second.
                    Handler(Looper.getMainLooper()).postDelayed(
                        SaveResultRunnable(this, 0), 1000
                    )
            }

        }
        // Every item id is reported as handled, including ids not matched above, so super never
        // sees them.
        return true
    }
}
