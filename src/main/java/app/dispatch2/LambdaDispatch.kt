/*
 * Packs many unrelated zero-argument actions into one function object: the constructor stores a
 * target and an integer kind, and invoke switches on the kind, casts the target to the type that
 * branch expects and runs that branch. Kinds 0 through 28 each have their own branch, and any
 * other kind reaches the else branch. Some branches do Android work, such as reading a video's
 * length and posting to the UI thread, closing a copy screen, or loading, filtering and sorting
 * favourite media into a static field. The rest build iterators, lists, maps or arrays from the
 * target's fields.
 */
package app.dispatch2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import media.MediaUtils
import app.slideshow.SlideshowRunnable
import app.slideshow.VideoFragment
import com.RensaZo.Activities.StorageAccessActivity
import com.RensaZo.Activities.copy_activity
import com.RensaZo.Activities.media_activity
import actions.MediaRunnable
import java.lang.reflect.Modifier

/**
 * Shared no-argument lambda: [kind] selects which body runs against [target].
 */
class LambdaDispatch(
    @field:JvmField val target: Any?,
    @field:JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    /**
     * The target must match the type the chosen kind casts to. A mismatch throws
     * ClassCastException, and a null target makes the cast throw in every branch except kind 7,
     * which returns the target as is.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as Array<*>).iterator()
        1 -> (target as Iterable<*>).iterator()
        2 -> ((target as df.z_2).i0(af.n_2.h) as gf.z_2).g
        3 -> app.settings.SettingsCache(target as DataStore<Preferences>)
        4 -> {
            val fragment: VideoFragment = (target as VideoFragment)
            // Only runs while the fragment is attached to a context; a detached fragment makes
            // this branch return Unit without setting a duration.
            if (fragment.context != null) {
                val ctx: Context = fragment.requireContext()
                val path: String = fragment.media.path
                val contentUri: Uri = MediaUtils.contentUri(fragment.media.mediaType)
                val projection = arrayOf<String?>(MediaStore.Video.Media.DURATION)
                // Prefer the MediaStore duration; fall back to the file's own metadata.
                var storeSeconds: Int? = null
                try {
                    ctx.getContentResolver()
                        .query(contentUri, projection, "_data = ?", arrayOf<String?>(path), null).use { cursor ->
                        // A null cursor throws here, and the catch leaves storeSeconds null, so the
                        // metadata fallback runs.
                        if (cursor!!.moveToFirst()) {
                            // If the duration column is missing, getColumnIndex gives -1, getInt
                            // throws, and the empty catch leaves storeSeconds null.
                            val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                            // MediaStore keeps the duration in milliseconds, so the stored value
                            // is converted to seconds before it is assigned.
                            storeSeconds = Math.round((cursor.getInt(durationColumn) / 1000).toFloat())
                        }
                    }
                } catch (e: Exception) {
                }
                // The retriever runs only when storeSeconds is still null, which happens when no
                // row matched or any step of the query threw.
                val seconds: Int = storeSeconds ?: try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(path)
                    val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    retriever.release()
                    // The retriever reports milliseconds as a string: "2500" becomes 2.5f and
                    // rounds to 3. A null or non-numeric value throws, and the catch yields 0.
                    Math.round(time!!.toInt() / 1000f)
                } catch (e: Exception) {
                    0
                }
                // The duration is stored before the UI-thread runnable is posted. If the
                // fragment's activity is null, the value is still stored but nothing is posted.
                fragment.durationSeconds = seconds
                fragment.activity?.runOnUiThread(SlideshowRunnable(fragment, 2))
            }
            Unit
        }
        5 -> {
            val builtIns = target as cf.j_2
            val factory = builtIns.f
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = factory.invoke() as cf.h_2
            // Clearing the factory makes this branch one-shot. A second call on the same target
            // finds null and throws the AssertionError above.
            builtIns.f = null
            settings
        }
        6 -> {
            val holder = target as df.n0
            holder.b.invoke(holder.c)
        }
        7 -> target
        8 -> {
            val source = target as ef.j_2
            source.a.i(source.b).g()
        }
        9 -> {
            val renderer = target as eg.g_2
            val options = renderer.a_5
            val mi = eg.k_2()
            // Copies each non-static field of the source options into a fresh instance.
            // setAccessible lets private fields be read and written. Only fields holding a qe.a_2
            // are copied, each rewrapped together with the new instance; other fields keep the
            // fresh instance's defaults.
            for (field in eg.k_2::class.java.getDeclaredFields()) {
                if ((field.getModifiers() and Modifier.STATIC) == 0) {
                    field.setAccessible(true)
                    val v = field.get(options) as? qe.a_2
                    if (v != null) {
                        field.name.startsWith("is")
                        // The getter name is "get" plus the field name with its first letter
                        // upper-cased, so a field "debugMode" gives "getDebugMode".
                        val property = kotlin.jvm.internal.PropertyReference1Impl(
                            eg.k_2::class,
                            field.name,
                            "get" + field.name.replaceFirstChar { Character.toUpperCase(it) },
                        )
                        field.set(mi, eg.j_2(v.getValue(options, property), mi))
                    }
                }
            }
            mi.o(mi.n() + listOf(af.m_2.p, af.m_2.q))
            mi.a = true
            // Returns a new renderer built around the copy instead of changing the target.
            eg.g_2(mi)
        }
        10 -> {
            val module = target as gf.c0_2
            // The dependencies must be set before this branch runs; otherwise it throws, with the
            // module's name in the message.
            val dependencies = module.g
                ?: throw AssertionError("Dependencies of module " + module.name.a + " were not set before querying module content")
            module.J0()
            val content = dependencies.b as List<gf.c0_2>
            content.contains(module)
            // Every module in the dependency list must have a non-null h, or the !! throws. The
            // collected values are combined into one composite, named after this module.
            gf.n_2(content.map { it.h!! }, "CompositeProvider@ModuleDescriptor for " + module.name)
        }
        11 -> (target as gf.t0_2).l.value
        12 -> (target as tg.q0_2).b()
        13 -> {
            val scope = target as hg.m_2
            val comparable = tg.c.q(scope.b.d().j("Comparable").g(), d6.b.w(tg.r0_2(2, scope.d_3)), null, 2)
            // The list always starts with the Comparable entry, and at most one Number entry
            // follows it.
            val result = mutableListOf<Any?>(comparable)
            val module = scope.b
            val integralTypes = listOf(
                module.d().s(af.k_2.INT),
                module.d().s(af.k_2.LONG),
                module.d().s(af.k_2.BYTE),
                module.d().s(af.k_2.SHORT),
            )
            // Number is added when any of the integral primitive types is possible.
            if (integralTypes.any { scope.c.contains(it) }) {
                result.add(module.d().j("Number").g())
            }
            result
        }
        14 -> {
            val copyActivity: copy_activity = (target as copy_activity)
            (copyActivity.progressListener.host.dialog)?.dismiss()
            // Dismisses the progress dialog when one exists, then finishes the activity. A null
            // dialog only skips the dismiss.
            copyActivity.finish()
            Unit
        }
        15 -> {
            val mediaActivity: media_activity = (target as media_activity)
            val loaded = MediaUtils.loadFavouriteItems(mediaActivity)
            StorageAccessActivity.pendingItems = loaded
            // The static field first holds the unfiltered load and is then replaced by the
            // filtered, sorted list. The sort settings are read from the activity at this moment.
            StorageAccessActivity.pendingItems =
                MediaUtils.sortItems(
                    MediaUtils.filterByType(loaded, mediaActivity.filterType),
                    MediaUtils.sortField(mediaActivity),
                    MediaUtils.sortOrder(mediaActivity),
                    MediaUtils.sortGrouping(mediaActivity),
                    false,
                )
            // The UI runnable is posted only after the static field holds the final sorted list.
            mediaActivity.runOnUiThread(MediaRunnable(mediaActivity, 1))
            Unit
        }
        16 -> {
            val migration = target as mf.v_2
            val out = d6.b.m()
            // Array order is fixed: the name first, then an optional "under-migration:" entry,
            // then one "@key:value" entry per map entry. For example, key "x" with value "y" gives
            // "@x:y".
            out.add(migration.a.a)
            migration.b?.let { out.add("under-migration:" + it.a) }
            for (entry in migration.c.entries) {
                out.add("@" + entry.key + ":" + (entry.value as mf.b0_2).a)
            }
            (d6.b.g(out) as List<String>).toTypedArray()
        }
        17 -> {
            val c = target as mg.h_2
            val declared = c.h()
            val result = ArrayList<Any?>(3)
            val supertypes = c.b_3.n().c()
            val members = supertypes
                .flatMap { z1.i_2.u((it as tg.v_2).z(), null, 3) }
                .filterIsInstance<df.c>()
            // Inherited members are grouped by name, then by whether they are df.t_2 instances.
            // Only df.t_2 groups are matched against declared members of the same name; other
            // groups get an empty list.
            members.groupBy { it.name }
                .forEach { (name, sameName) ->
                    sameName.groupBy { it is df.t_2 }
                        .forEach { (isFunction, group) ->
                            val fromCurrent = if (isFunction) {
                                declared.filter { (it as df.t_2).name == name }
                            } else {
                                emptyList()
                            }
                            fg.m_2.d_3.h(name, group, fromCurrent, c.b_3, mg.g_2(result, c))
                        }
                }
            // The declared members are appended after the processed result list.
            ch.l.e(result) + declared
        }
        18 -> {
            val source = target as mg.t_2
            source.i(z1.i_2.u(source.b, null, 3))
        }
        19 -> tg.x0_2.e((target as tg.x0_2).g())
        20 -> {
            val enumArgument = (target as nf.i_2).d as? jf.t_2
            val retention = enumArgument?.let { nf.e.b_3[cg.f.e(it.b.name).b()] as ef.m_2? }
            val value = retention?.let { hg.i_2(cg.b.k(af.m_2.v), cg.f.e(it.name)) }
            // Any null step, such as an argument that is not jf.t_2 or a name missing from the
            // lookup, gives an empty map rather than a map holding null.
            if (value != null) mapOf(nf.c.c to value) else emptyMap()
        }
        21 -> {
            val argument = (target as nf.j_2).d
            val value: hg.b? = when (argument) {
                is jf.h_2 -> nf.e.a(argument.a())
                is jf.t_2 -> nf.e.a(d6.b.w(argument))
                else -> null
            }
            // Only the two argument types matched above produce an entry; any other argument gives
            // an empty map.
            if (value != null) mapOf(nf.c.b_3 to value) else emptyMap()
        }
        22 -> {
            val c = target as qg.c
            (c.j.e_3 as LinkedHashMap<*, *>).keys
                .filter { (it as cg.b).b.e().d() && !pg.g_2.c_3.contains(it) }
                .map { (it as cg.b).j() }
        }
        23 -> {
            val s = target as qf.d
            val result = ArrayList<Any?>()
            // Null results from the lookup are dropped, so the array can be shorter than the map.
            for (symbol in (y1.c.m(s.c_3.i, qf.r_2.m[0]) as Map<*, *>).values) {
                (s.b.b as pf.a_2).d.a(s.c_3, symbol as if_.b)
                    ?.let { result.add(it) }
            }
            (com.facebook.appevents.i_2.y(result) as List<mg.o_2>).toTypedArray()
        }
        24 -> {
            val s = target as r7.q_2
            // Because this is a HashSet, a name that comes from both a supertype and the proto is
            // kept only once.
            val addedNames = HashSet<Any?>()
            val owner = s.e_3 as rg.h_2
            for (supertype in owner.n.c() as Collection<*>) {
                for (descriptor in z1.i_2.u((supertype as tg.v_2).z(), null, 3) as Collection<*>) {
                    // From each supertype, only descriptors of these two types contribute names.
                    if (descriptor is gf.n0 || descriptor is df.m0_2) {
                        addedNames.add((descriptor as df.j_2).name)
                    }
                }
            }
            val proto = owner.e_3
            val context = owner.l
            for (function in proto.q) {
                addedNames.add(t6.k1_2.n(context.c as zf.f, (function as xf.x_2).f))
            }
            for (property in proto.r) {
                addedNames.add(t6.k1_2.n(context.c as zf.f, (property as xf.f0_2).f))
            }
            addedNames + addedNames
        }
        25 -> {
            val c = target as rg.n_2
            // Returns null when n() is null. Otherwise it returns m(), plus the map's keys, plus
            // n()'s value.
            c.n()?.let { (c.m() + c.c_3.c_3.keys) + it }
        }
        26 -> {
            val c = target as rg.s_2
            val k = c.k
            ae.x_2.F0((k.b_3 as pg.i_2).e.m(c.l, k.c as zf.f))
        }
        27 -> tg.e((target as tg.g_2).f())
        28 -> tg.c.s((target as tg.e0_2).a)
        else -> vg.j_2.c(
            vg.i_2.CANNOT_COMPUTE_ERASED_BOUND,
            (target as tg.p0).toString(),
        )
    }
}
