/*
 * Drives one app run under Robolectric as a small activity manager. start() sets up screen
 * qualifiers, storage and permissions, then builds the first intent with startIntent() and pushes
 * it through launch(). After that, start() repeats click() and step() rounds. Four collections
 * hold the state that step() keeps between rounds: stack, answered, permitted and handled. Each
 * step() first calls settle() to drain the main looper. It then answers new intent-sender and
 * permission requests, turns recorded activity starts into new stack entries, and pops finished
 * entries back to the one below. report() runs last and reads only the top of the stack.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import device.MediaStoreProvider
import fileops.ScannerShadow
import preview.ShadowGifInfoHandle
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * The start command: runs the app in Robolectric as Android does, prints the screen on top and
 * saves a screenshot. Not a test (surefire's default includes leave it out); run it with
 *   mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.folder=DIR
 * Properties: start.folder (its subfolders go onto external storage and become albums),
 * start.component (class name, or package/class), start.action, start.type, start.data,
 * start.extra.KEY=VALUE (VALUE may start with int:, long:, bool:), start.qualifiers
 * (default w360dp-h640dp-xhdpi), start.out (default target/start.png), start.click (taps, split
 * by ';', see click).
 * Without component and action the launcher activity of the manifest starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScannerShadow::class, ShadowGifInfoHandle::class])
class StartApp {
    /**
     * The Robolectric application built from the manifest; its package manager, package name and
     * granted permissions serve every method below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in start() before the first launch; step() reads it, so step() cannot run before start()
     * has installed it.
     */
    private lateinit var provider: MediaStoreProvider

    // The activities as Android keeps them, bottom first, with who asked for a result.
    private class Entry(val controller: ActivityController<Activity>, val requester: Activity?, val requestCode: Int) {
        /**
         * Becomes true when launch() pauses and stops this entry because another goes on top.
         * step() restarts only stopped entries and stops only unstopped ones, so no lifecycle call
         * is made twice.
         */
        var stopped = false
    }
    /**
     * The last element is the top. launch() appends; step() removes finishing entries, but never
     * the last one left.
     */
    private val stack = ArrayList<Entry>()
    /**
     * For each activity, the last intent-sender request already answered. It is compared by
     * identity, so a request is answered once, although the shadow keeps returning it on every
     * step.
     */
    private val answered = HashMap<Activity, Any>()
    /**
     * The same once-only record, for permission requests.
     */
    private val permitted = HashMap<Activity, Any>()
    /**
     * Saved intents of pending intents sent through intent senders. Started activities whose
     * intent filterEquals one of these are dropped in step() rather than launched.
     */
    private val handled = ArrayList<Intent>()

    @Test
    fun start() {
        // Set before any activity is built, so every layout sees it. The default of 360x640 dp at
        // xhdpi (2x) gives a 720x1280 pixel screen.
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-xhdpi"))
        // step() asks this provider whether the user agrees to an intent-sender request.
        provider = MediaStoreProvider.install(app)
        // Copied before the first launch, so the first activity already finds the files.
        System.getProperty("start.folder")?.let { copyToStorage(File(it)) }
        // Download/, DCIM/... lie in external storage as on a phone; the launcher pins widgets;
        // the storage has 4 GB free in 4 KB blocks.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        // Arguments are path, total, free and available blocks: 2,000,000 blocks in all (about 8
        // GB), with 1,000,000 of them free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000)
        // Granted before launch. A later permission request in step() is answered from
        // checkSelfPermission, so these are granted and all others denied.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )

        val intent = startIntent()
        println("start: $intent")
        // No requester and code -1, so no result is ever delivered for the first activity. This
        // also fails for a component of another package or a class that does not load.
        if (!launch(intent, null, -1)) error("Not an activity of the app: $intent")
        // The start, then each tap, runs until nothing changes.
        for (target in listOf("") + System.getProperty("start.click", "").split(';').filter { it.isNotBlank() }) {
            // The leading empty target stands for the start itself, so the rounds run once before
            // any tap.
            if (target.isNotEmpty()) click(target.trim())
            var rounds = 0
            // At most 20 steps per target. For example, a start that opens a second activity takes
            // two steps: one to launch it and one that finds nothing new.
            while (rounds++ < 20 && step()) {
            }
        }
        // Reports whatever is on top after the last tap, finishing or not.
        report()
    }

    // A user's tap on the screen on top (or its dialog): "back", a view showing the text, "@idname"
    // or "@idname:N" (the Nth shown view with that id), else the options menu item of that title,
    // else the selection's; "long:" before it makes it a long press; "type:TEXT" types into the first field.
    private fun click(target: String) {
        // The topmost activity that is not finishing; this throws NoSuchElementException if every
        // entry is finishing.
        val activity = stack.last { !it.controller.get().isFinishing }.controller.get()
        println("start: click $target")
        // Back goes straight to the activity, even while a dialog shows.
        if (target == "back") return activity.onBackPressed()
        val long = target.startsWith("long:")
        val name = target.removePrefix("long:")
        // Only the latest dialog counts, and only if it still shows. Its root comes first, so a
        // text in the dialog wins over the same text behind it.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val roots = listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
        val views = roots.flatMap { shown(it) }
        // Sets the text on the first shown EditText, dialog first; throws if there is none.
        if (name.startsWith("type:")) return views.filterIsInstance<android.widget.EditText>().first().setText(name.removePrefix("type:"))
        val view = if (name.startsWith("@")) {
            val id = name.drop(1).substringBefore(':')
            // For "@photo:2", this takes the third shown view whose id entry name is photo. With
            // no ':', substringAfter gives "0", the first one. A non-number after ':' throws
            // NumberFormatException.
            views.filter { it.id != View.NO_ID && activity.resources.getResourceEntryName(it.id) == id }
                .getOrNull(name.substringAfter(':', "0").toInt())
        } else views.firstOrNull { (it as? TextView)?.text?.toString() == name } ?: views.firstOrNull { it.contentDescription?.toString() == name }
        if (view != null) {
            var v: View = view
            // The matched view is often a label inside a clickable row, so the loop climbs to the
            // nearest clickable (or long-clickable) ancestor. At the root it stops and clicks that
            // root anyway.
            while (!(if (long) v.isLongClickable else v.isClickable) && v.parent is View) v = v.parent as View
            // A match never falls through to the menus, even if the click does nothing.
            if (long) v.performLongClick() else v.performClick()
            return
        }
        // The options menu as the activity makes it, its sub-menus' items included.
        val menu = android.widget.PopupMenu(activity, activity.window.decorView).menu
        // Prepare runs only when create returns true, as Android does before showing the menu.
        if (activity.onCreateOptionsMenu(menu)) activity.onPrepareOptionsMenu(menu)
        // Depth first: each item comes before the items of its own sub-menu.
        fun items(m: android.view.Menu): List<android.view.MenuItem> =
            (0 until m.size()).map { m.getItem(it) }.flatMap { listOf(it) + (it.subMenu?.let { sub -> items(sub) } ?: emptyList()) }
        // Only visible items count; the result of onOptionsItemSelected is ignored.
        items(menu).firstOrNull { it.title?.toString() == name && it.isVisible }?.let { return run { activity.onOptionsItemSelected(it) } }
        // Else the menu of the action mode (selection) on top, which AppCompat keeps to itself.
        val delegate = (activity as? androidx.appcompat.app.AppCompatActivity)?.delegate
        // Reflection on AppCompat's delegate. getDeclaredField looks only at the delegate's own
        // class, not its superclasses. The result is null for a non-AppCompat activity or when no
        // mode is active, and then the error below is thrown.
        val mode = delegate?.javaClass?.getDeclaredField("mActionMode")?.apply { isAccessible = true }?.get(delegate) as androidx.appcompat.view.ActionMode?
        val modeMenu = mode?.menu as androidx.appcompat.view.menu.MenuBuilder?
        val item = modeMenu?.let { m -> items(m).firstOrNull { it.title?.toString() == name && it.isVisible } } ?: error("Nothing to click shows $target")
        // Runs the item as if it were tapped in the mode's bar, with flags 0.
        modeMenu.performItemAction(item, 0)
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden group ends the descent early. Views come in tree pre-order, parent before children.
     */
    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /**
     * walkTopDown gives the folder itself first (relative path "", so mkdirs does nothing) and
     * each directory before its contents. For example, DIR/Camera/a.jpg lands at
     * <storage>/Camera/a.jpg. Existing files are replaced, and the copies keep their attributes,
     * such as modification time.
     */
    private fun copyToStorage(folder: File) {
        require(folder.isDirectory) { "start.folder is not a folder: $folder" }
        val root = Environment.getExternalStorageDirectory()
        folder.walkTopDown().forEach { f ->
            val target = File(root, f.relativeTo(folder).path)
            if (f.isDirectory) target.mkdirs()
            else Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
        }
        // Walks the folder a second time just to count its files.
        println("start: ${folder.walkTopDown().count { it.isFile }} files of $folder copied to $root")
    }

    private fun startIntent(): Intent {
        val component = System.getProperty("start.component")
        val action = System.getProperty("start.action")
        if (component == null && action == null) {
            // With neither property set, the manifest's MAIN/LAUNCHER activity starts.
            return app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest has no MAIN/LAUNCHER activity: give -Dstart.component")
        }
        // A null action is allowed here when only a component is given.
        val intent = Intent(action)
        if (component != null) {
            // unflattenFromString parses "package/class" and returns null for a plain name without
            // '/'. A plain name is taken as a class in the app's own package, so "gallery.Main"
            // becomes (app package, gallery.Main).
            intent.component = ComponentName.unflattenFromString(component) ?: ComponentName(app.packageName, component)
        }
        val data = System.getProperty("start.data")?.let { Uri.parse(it) }
        val type = System.getProperty("start.type")
        // Set in one call because setData clears the type and setType clears the data.
        if (data != null || type != null) intent.setDataAndType(data, type)
        // For example, start.extra.index=int:3 puts the Int 3 under "index". "bool:yes" gives
        // false, since toBoolean is true only for "true" in any case. A value with no prefix stays
        // a String.
        for (name in System.getProperties().stringPropertyNames().filter { it.startsWith("start.extra.") }) {
            val key = name.removePrefix("start.extra.")
            val value = System.getProperty(name)
            when {
                value.startsWith("int:") -> intent.putExtra(key, value.removePrefix("int:").toInt())
                value.startsWith("long:") -> intent.putExtra(key, value.removePrefix("long:").toLong())
                value.startsWith("bool:") -> intent.putExtra(key, value.removePrefix("bool:").toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    // Starts an activity of the app on top of the stack; false for an intent no app activity takes.
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, requester: Activity?, requestCode: Int): Boolean {
        // An explicit component wins; otherwise the package manager resolves the intent, and null
        // means no activity takes it.
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        // Refuses activities of other packages; step() then prints the intent as started outside
        // the app.
        if (component == null || component.packageName != app.packageName) return false
        val cls = try {
            Class.forName(component.className) as Class<Activity>
        } catch (e: ClassNotFoundException) {
            return false
        }
        // The old top is paused and stopped before the new activity is built. This skips an entry
        // that is finishing or already stopped.
        stack.lastOrNull()?.let {
            if (!it.controller.get().isFinishing && !it.stopped) {
                it.controller.pause().stop()
                it.stopped = true
            }
        }
        println("start: launching ${component.className}")
        // Builds from a copy carrying the resolved component, so the caller's intent is left
        // unchanged. setup() takes the activity through create, start, resume and becomes visible.
        stack += Entry(Robolectric.buildActivity(cls, Intent(intent).setComponent(component)).setup(), requester, requestCode)
        return true
    }

    // Runs the looper, then does what Android would do next; false once nothing changes.
    private fun step(): Boolean {
        // Settling first lets posted work and background results land before the requests are
        // read.
        settle()
        var changed = false
        for (entry in stack.toList()) {
            val activity = entry.controller.get()
            val shadow = shadowOf(activity)
            // The shadow keeps the last request until a new one replaces it; the identity check in
            // answered makes each one count once.
            val sender = shadow.lastIntentSenderRequest
            if (sender != null && answered[activity] !== sender) {
                answered[activity] = sender
                changed = true
                (sender.intentSender as? RoboIntentSender)?.pendingIntent?.let { handled += shadowOf(it).savedIntent }
                // An agreed request gets RESULT_OK with no data. Any other request gets no result
                // at all, as if the user never answered.
                if (provider.agree(sender.intentSender)) {
                    println("start: the user agrees to the MediaStore request ${sender.requestCode}")
                    shadow.callOnActivityResult(sender.requestCode, Activity.RESULT_OK, null)
                } else {
                    println("start: intent sender ${sender.intentSender} left unanswered")
                }
            }
            val permissions = shadow.lastRequestedPermission
            if (permissions != null && permitted[activity] !== permissions) {
                permitted[activity] = permissions
                changed = true
                // For example, with only start()'s grants, [CAMERA, READ_MEDIA_IMAGES] gives [-1,
                // 0], that is DENIED and GRANTED.
                val results = permissions.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
                println("start: permissions ${permissions.requestedPermissions.toList()} answered ${results.toList()}")
                activity.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions, results)
            }
        }
        while (true) {
            // Drains every activity start the application recorded since the last step.
            val next = shadowOf(app).nextStartedActivity ?: break
            changed = true
            val forResult = stack.lastOrNull()?.let { shadowOf(it.controller.get()).peekNextStartedActivityForResult() }
            // Only the top activity's for-result queue is checked, and only when its next entry is
            // this same intent object. Polling it then consumes that entry and gives the request
            // code; any other start gets -1.
            val requestCode = if (forResult != null && forResult.intent === next) {
                shadowOf(stack.last().controller.get()).nextStartedActivityForResult.requestCode
            } else -1
            // Permission prompts and the sent intent senders are answered above.
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS || handled.any { it.filterEquals(next) }) continue
            // The requester is taken before launch, so it is the activity that asked, not the new
            // one.
            val requester = stack.lastOrNull { !it.controller.get().isFinishing }?.controller?.get()
            if (!launch(next, requester, requestCode)) println("start: started outside the app: $next")
        }
        // Pops the bottom-most finishing entry first, but always leaves one entry. For example,
        // with [A, B finishing], B is removed, its result goes to A if B was started for a result,
        // B is destroyed, and A is restarted and resumed.
        while (stack.size > 1 && stack.any { it.controller.get().isFinishing }) {
            changed = true
            val entry = stack.first { it.controller.get().isFinishing }
            val finished = entry.controller.get()
            stack.remove(entry)
            val top = stack.last()
            // No result is delivered to a requester that is itself finishing. resultCode is
            // whatever the finished activity set, with the shadow's default if it never called
            // setResult.
            if (entry.requestCode >= 0 && entry.requester != null && !entry.requester.isFinishing) {
                val s = shadowOf(finished)
                shadowOf(entry.requester).callOnActivityResult(entry.requestCode, s.resultCode, s.resultIntent)
            }
            if (!entry.stopped) entry.controller.pause().stop()
            entry.controller.destroy()
            println("start: ${finished.javaClass.name} finished")
            // Only a stopped top is brought back; a top that never went under another activity
            // keeps running as it is.
            if (top.stopped && !top.controller.get().isFinishing) {
                top.controller.restart().resume()
                top.stopped = false
            }
        }
        // true makes start() run another round.
        return changed
    }

    // Idles the main looper while background threads post to it, letting the clock run 2 s,
    // until it stays idle for a second (at most 15 s).
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        // Wall-clock deadline; the looper's clock below is Robolectric's own.
        val deadline = System.currentTimeMillis() + 15000
        var clock = 0L
        var quiet = 0
        while (quiet < 20 && System.currentTimeMillis() < deadline) {
            // Any pending work runs at once, and the quiet count starts over.
            if (!looper.isIdle) {
                looper.idle()
                quiet = 0
            } else if (clock < 2000) {
                looper.idleFor(Duration.ofMillis(100))
                clock += 100
            } else {
                // 20 quiet passes with the 50 ms sleep make the second of idle.
                quiet++
            }
            // The real sleep gives background threads time to post to the main looper. For
            // example, a looper idle from the start takes 20 clock steps and 20 quiet passes,
            // about 2 s.
            Thread.sleep(50)
        }
    }

    private fun report() {
        // The top entry may be finishing; it is even the first activity when that activity
        // finished with nothing else left.
        val activity = stack.last().controller.get()
        val shadow = shadowOf(activity)
        println("Activity: ${activity.javaClass.name}" + if (activity.isFinishing) " (finished, result ${shadow.resultCode} ${shadow.resultIntent})" else "")
        println("Title: ${activity.title}")
        println("Texts:")
        // Multi-line texts are indented on every line.
        texts(activity.window.decorView).forEach { println("  " + it.replace("\n", "\n  ")) }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) {
            println("Dialog:")
            texts(dialog.window!!.decorView).forEach { println("  " + it.replace("\n", "\n  ")) }
        }
        // The text of the last toast shown during the run.
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }

        val decor = activity.window.decorView
        // createBitmap throws on a zero width or height, so a decor not yet laid out gives a 1x1
        // bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        // A cross-fade (Glide's covers) starts at its first draw: draw once, let it run, draw again.
        decor.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val canvas = Canvas(bitmap)
        // The second draw on a fresh canvas paints over the first in the same bitmap.
        decor.draw(canvas)
        if (dialog != null) {
            val d = dialog.window!!.decorView
            // The dialog is drawn centered, not at its window position. For example, a 600x400
            // dialog on a 720x1280 bitmap is moved by (60, 440).
            canvas.translate((bitmap.width - d.width) / 2f, (bitmap.height - d.height) / 2f)
            d.draw(canvas)
        }
        val out = File(System.getProperty("start.out", "target/start.png"))
        // absoluteFile gives a bare name like "out.png" a parent, where parentFile would otherwise
        // be null.
        out.absoluteFile.parentFile.mkdirs()
        // Quality 100 is ignored for PNG, which is lossless.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.path} (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Buttons and EditTexts count too, since they are TextViews. Texts come in tree order, and
     * blank ones are dropped.
     */
    private fun texts(view: View): List<String> =
        shown(view).filterIsInstance<TextView>().mapNotNull { it.text?.toString()?.takeIf { t -> t.isNotBlank() } }
}
