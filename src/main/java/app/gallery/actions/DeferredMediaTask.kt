/*
 * Runs one of six unrelated jobs chosen by the mode, casting the three untyped inputs to whatever
 * that job needs, so callers must pass the types each branch expects or a ClassCastException is
 * thrown. Modes 0 to 4 do media work: storing items in the media database, copying a file's
 * modification time, parsing a message stream, deleting a media row and renaming a media row.
 * Every other mode resolves a generic Java supertype. The delete job reports its outcome through
 * an optional callback, the parse and supertype jobs return a value, and the rest return Unit.
 */
package app.gallery.actions

import android.content.ContentValues
import android.content.Context
import models.MediaFileEntry
import app.notifications.ActivityHelper
import app.photos.schema.MediaItem2
import storage.ScopedStorageUtils
import utils.TimeUtils
import fileops.StorageUtils
import reflection.ReflectUtils
import reflection.ReflectedClass
import reflection.SupertypeHolder
import reflection.errors.ReflectionError
import reflection.loading.DeserializationOwner
import reflection.proto.BaseMessageParser
import reflection.settings.ProtoSettings
import reflection.symbols.ClassSymbol
import reflection.types.ReflectedType
import java.io.ByteArrayInputStream

/**
 * Runs one of several deferred jobs, chosen by mode, on the three given inputs.
 */
class DeferredMediaTask(private val input: Any?, private val target: Any?, private val extra: Any?, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.mode) {
            0 -> {
                // Mode 0: input is the list of items to store, target is the adapter whose
                // activity opens the DAO, and extra is a set that collects each stored item's
                // folder path, leaving it holding every folder touched by the list.
                for (item in this.input as ArrayList<MediaItem2>) {
                    val db = TimeUtils.getMediaDao((this.target as MediaGridAdapter).activity)
                    db.insert(item)
                    val path = item.folderPath
                    val addedMediaDirs = this.extra as HashSet<String?>
                    if (!addedMediaDirs.contains(path)) {
                        addedMediaDirs.add(item.folderPath)
                    }
                }
                return Unit
            }
            1 -> {
                val helper = this.input as ActivityHelper
                // The preference defaults to true, so timestamps are copied unless it is stored as
                // false. The destination's path is then rescanned.
                val value = helper.context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("keep_last_modified", true)
                if (value) {
                    val source = this.target as MediaFileEntry
                    val destination = this.extra as MediaFileEntry
                    helper.copyLastModified(source, destination)
                    ScopedStorageUtils.rescanFile(helper.context, destination.path, null)
                }
                return Unit
            }
            2 -> {
                val env = this.extra as DeserializationOwner
                val extensionRegistry = (env.components.config as ProtoSettings).extensionRegistry
                // Mode 2: the extension registry comes from the owner's component config, which
                // must be a ProtoSettings, and the parsed result is returned to the caller.
                return (this.input as BaseMessageParser).parse(this.target as ByteArrayInputStream, extensionRegistry)
            }
            3 -> {
                // Mode 3: the callback is optional and receives true on failure, including any
                // exception; it receives false only when exactly one row matching the path was
                // deleted.
                val callback = this.extra as ((Boolean) -> Any?)?
                val ctx = this.target as Context
                val path = this.input as String
                try {
                    val uri = StorageUtils.getContentUri(ctx, path)
                    val resolver = ctx.contentResolver
                    val rowsDeleted = resolver.delete(uri, "_data = ?", arrayOf<String>(path))
                    // Zero rows (no matching entry) and more than one row both count as failure,
                    // e.g. 0 rows gives isErr = true.
                    val isErr = rowsDeleted != 1
                    callback?.invoke(isErr)
                } catch (ex: Exception) {
                    callback?.invoke(true)
                }
                return Unit
            }
            4 -> {
                val values = ContentValues()
                // Mode 4: input is the context, target the old path and extra the new path; the
                // row found by the old path has its _data, display name and title set from the new
                // path.
                val newPath = this.extra as String
                values.put("_data", newPath)
                values.put("_display_name", com.facebook.appevents.i_2.n(newPath))
                values.put("title", com.facebook.appevents.i_2.n(newPath))
                val context = this.input as Context
                val oldPath = this.target as String
                val uriData = StorageUtils.getContentUri(context, oldPath)
                try {
                    context.contentResolver.update(uriData, values, "_data = ?", arrayOf<String>(oldPath))
                } catch (e2: Exception) {
                }
                return Unit
            }
            else -> {
                // Any other mode: input is the supertype, target only appears in error messages,
                // and extra is the subclass whose generic supertype is wanted; the supertype's
                // classifier must be a class symbol that maps to a Java class, otherwise
                // ReflectionError is thrown.
                val supertypeRef = this.input as ReflectedType
                val supertype = supertypeRef.typeInfo().classifier()
                if (supertype !is ClassSymbol) {
                    throw ReflectionError("Supertype not a class: $supertype")
                }
                val superJavaClass = ReflectUtils.toJavaClass(supertype)
                val holder = this.target as SupertypeHolder
                if (superJavaClass == null) {
                    throw ReflectionError("Unsupported superclass of $holder: $supertype")
                }
                val subclass = this.extra as ReflectedClass
                // A direct superclass match returns the generic superclass, which keeps its type
                // arguments, e.g. Base<String> for a subclass declared as extending Base<String>.
                if (subclass.jClass.superclass == superJavaClass) {
                    return subclass.jClass.genericSuperclass
                }
                // Otherwise the supertype must be a directly implemented interface;
                // getGenericInterfaces lists interfaces in the same order as getInterfaces, so the
                // index found here picks the matching generic form, e.g. index 1 for the second
                // declared interface.
                val index = subclass.jClass.interfaces.indexOf(superJavaClass)
                if (index < 0) {
                    throw ReflectionError("No superclass of $holder in Java reflection for $supertype")
                }
                return subclass.jClass.genericInterfaces[index]
            }
        }
    }
}
