/*
 * Bundles many unrelated zero-argument callbacks into one class. The constructor stores a case
 * number and two untyped slots, and each call to invoke casts those slots to the types its case
 * expects before running that case's body. The cases show a GIF source in a preview binding, open
 * attach-with and share choosers, start system delete or permission requests, delete media and
 * refresh a grid adapter, and build or look up objects from the other packages. The caller must
 * pair the index with a receiver and an extra of the matching types, or invoke throws
 * ClassCastException. Any index above 25 formats an annotation-style string.
 */
package app.slideshow

import app.gallery.actions.MediaGridAdapter
import app.photos.schema.MediaItem2
import app.preview.ImagePreviewFragment
import com.RensaZo.Activities.bin_activity
import com.RensaZo.Activities.preview_activity
import com.RensaZo.R
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import pl.droidsonroids.gif.InputSource
import utils.TimeUtils
import java.util.ArrayList
import java.util.HashSet

/** Several no-argument lambdas in one class; [caseIndex] picks the body to run. */
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Returns the value of the chosen branch. Cases that only cause side effects end with an
     * explicit Unit, so every branch produces some Any? value.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Case 0 hands the prepared input source to the GIF view and returns whatever
            // setInputSource returns.
            0 -> (receiver as MediaPreviewFragment).binding
                .gifView.setInputSource(extra as InputSource)
            1 -> {
                val factory = receiver as cf.g_2
                val storageManager = extra as sg.o_2
                val module = factory.a
                val classDescriptor = gf.m_2(
                    factory.b_3.invoke(module) as df.j_2,
                    cf.g_2.g,
                    4, 2,
                    d6.b.w(module.d().e()),
                    storageManager
                )
                // X is called on the new object before it is returned, so callers always get it
                // already set up with an empty set and null.
                classDescriptor.X(cf.a_2(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }
            2 -> {
                val builtIns = receiver as cf.j_2
                cf.p_2(builtIns.k(), extra as sg.o_2, ae.v_2(builtIns, 5))
            }
            3 -> {
                val customizer = receiver as cf.p_2
                val module = customizer.g().a
                val classId = cf.g_2.h
                val lookupModule = customizer.g().a
                com.facebook.appevents.i_2.j(module, classId, r7.q_2(extra as sg.o_2, lookupModule)).g()
            }
            4 -> {
                val classDescriptor = receiver as qf.j_2
                val context = classDescriptor.k
                val components = context.b as pf.a_2
                // All 22 listed fields are copied by position, so the argument order must match
                // the pf.a_2 constructor's parameter order exactly.
                val copiedComponents = pf.a_2(
                    components.a, components.b, components.c, components.d, components.e_3, components.f_3,
                    components.h, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                // The new context wraps the copied components and reuses the original context's c
                // and d values unchanged.
                val copiedContext = r.i_2(copiedComponents, context.c as pf.e, context.d as Lazy<Nothing>)
                qf.j_2(copiedContext, classDescriptor.e_4(), classDescriptor.i, extra as df.e)
            }
            5 -> {
                val mediaItem = receiver as MediaItem2
                val uri = TimeUtils.toUri(mediaItem)
                Intent().apply {
                    action = "android.intent.action.ATTACH_DATA"
                    // When there is no extension, the type passed below is null.
                    // getMimeTypeFromExtension also returns null for unknown extensions, so the
                    // intent may carry a null MIME type.
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(mediaItem.path)
                    setDataAndType(uri, fileExtension?.let {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                    })
                    // The receiving app can only open a content URI if it is granted read access
                    // through this flag.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }.also { attachIntent ->
                    val activity = extra as Activity
                    val chooseIntent = Intent.createChooser(
                        attachIntent, activity.getString(R.string.open_with_)
                    )
                    try {
                        // Request code 100 identifies this result in onActivityResult. If no
                        // activity can be started, the exception is caught and nothing happens.
                        activity.startActivityForResult(chooseIntent, 100)
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
            6 -> {
                val uris = ArrayList<Uri>()
                (receiver as ArrayList<MediaItem2>).forEach { uris.add(TimeUtils.toUri(it)) }
                val activity = extra as Activity
                Intent().apply {
                    // One item goes out as ACTION_SEND with a single EXTRA_STREAM. Three items go
                    // out as ACTION_SEND_MULTIPLE with a list of three URIs. An empty list also
                    // takes the multiple branch, carrying an empty list.
                    if (uris.size == 1) {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uris.first())
                    }
                    else {
                        action = Intent.ACTION_SEND_MULTIPLE
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    }
                    // A wildcard type lets images and videos be shared together in one intent.
                    type = "*/*"
                    // Assigning flags replaces any flags already set instead of adding to them.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }.also { shareIntent ->
                    try {
                        activity.startActivity(
                            Intent.createChooser(shareIntent, activity.getString(R.string.share_with))
                        )
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
            7 -> {
                val typeAliasConstructor = receiver as gf.r0_2
                val underlyingConstructor = extra as gf.k_2
                val underlyingFunction = extra as gf.w_2
                val typeAlias = typeAliasConstructor.F
                val constructor = gf.r0_2(
                    typeAliasConstructor.E,
                    typeAlias,
                    underlyingConstructor,
                    typeAliasConstructor,
                    (underlyingConstructor as a1.h_2).annotations,
                    underlyingFunction.kind,
                    (typeAlias as gf.p_2).source
                )
                // A substitutor is built only when K0() is non-null. Otherwise this case returns
                // null, and no new constructor object is handed back.
                val substitutor = if (typeAlias.K0() == null) null else tg.x0_2.d(typeAlias.L0())
                if (substitutor == null) {
                    null
                } else {
                    val dispatchReceiver = underlyingFunction.j?.b(substitutor)
                    val contextReceivers = underlyingFunction.m0().map { it.b(substitutor) }
                    constructor.P0(
                        null, dispatchReceiver, contextReceivers, typeAlias.h(),
                        typeAliasConstructor.A(), typeAliasConstructor.g!!, 1, typeAlias.e
                    )
                    constructor
                }
            }
            8 -> {
                // createDeleteRequest (Android 11 and later) returns a PendingIntent that asks the
                // user to confirm deleting the given URIs. Request code 102 reports the outcome
                // back to the bin activity.
                val permissionIntent = MediaStore.createDeleteRequest(
                    (receiver as bin_activity).contentResolver,
                    extra as ArrayList<Uri>
                )
                ActivityCompat.startIntentSenderForResult(
                    receiver as bin_activity,
                    permissionIntent.intentSender, 102,
                    null, 0, 0, 0, null
                )
                Unit
            }
            9 -> {
                // The PendingIntent is read from the ObjectRef only when invoke runs, so a value
                // stored into the ref after this lambda was built is still the one used.
                val intentSender = ((extra as Ref.ObjectRef<*>).element as PendingIntent).intentSender
                ActivityCompat.startIntentSenderForResult(
                    receiver as preview_activity,
                    intentSender,
                    101,
                    null, 0, 0, 0, null
                )
                Unit
            }
            10 -> {
                val activity = receiver as preview_activity
                val path = extra as String
                // The record is removed from the media database first, and then the path is
                // dropped from the activity's hiddenPaths set.
                TimeUtils.getMediaDao(activity).deleteByPath(path)
                activity.hiddenPaths.remove(path)
                Unit
            }
            11 -> {
                val adapter = receiver as MediaGridAdapter
                // If the activity is finishing or destroyed, the request is skipped and the case
                // just returns Unit.
                if (!(adapter.activity.isFinishing || adapter.activity.isDestroyed)) {
                    ActivityCompat.startIntentSenderForResult(
                        adapter.activity,
                        ((extra as Ref.ObjectRef<*>).element as PendingIntent).intentSender,
                        101,
                        null, 0, 0, 0, null
                    )
                }
                Unit
            }
            12 -> {
                // Collects the distinct folders of the deleted items, so that each folder's cache
                // entry is removed once later.
                val folders = HashSet<String>()
                val deletedItems = receiver as ArrayList<MediaItem2>
                val adapter = extra as MediaGridAdapter
                for (item in deletedItems) {
                    TimeUtils.deleteMedia(adapter.activity, item)
                    val folder = item.folderPath
                    if (!folders.contains(folder)) {
                        folders.add(folder)
                    }
                }
                // The positions are found before removeAll, which would leave them unfound (-1).
                val removedPositions = MediaGridAdapter.selectedPositions(adapter)
                adapter.items.removeAll(deletedItems.toSet())
                for (position in removedPositions) {
                    adapter.notifyItemRemoved(position.toInt())
                }
                // Records a hash of the remaining list after removal, so it reflects the adapter's
                // new contents.
                adapter.dataHash = adapter.items.hashCode()
                adapter.closeActionMode()
                // Nothing but headers left: drop the emptied folders and close the screen
                if (adapter.items.filter { !it.isHeader }.isEmpty()) {
                    for (folder in folders) {
                        // Each folder that held a deleted item has its entry removed from the
                        // cache returned by glideCache.
                        TimeUtils.glideCache(adapter.activity).remove(folder)
                    }
                    adapter.activity.finish()
                }
                Unit
            }
            13 -> ((receiver as r.i_2).b as pf.a_2).o.d().i((extra as nf.b).a).g()
            14 -> {
                // Cases 14 and 15 make the same q.b call. Case 14 reads annotations from a df.f,
                // while case 15 receives the annotations object directly as extra.
                val annotations = (extra as df.f).annotations
                val context = receiver as r.i_2
                (context.b as pf.a_2).q.b((context.e as Lazy<*>).value as mf.u_2, annotations)
            }
            15 -> {
                val context = receiver as r.i_2
                val annotations = extra as ef.h_2
                (context.b as pf.a_2).q.b((context.e as Lazy<*>).value as mf.u_2, annotations)
            }
            16 -> qf.r_2((receiver as pf.d).a, extra as jf.y_2)
            17 -> {
                val context = (receiver as pg.b0_2).a
                (context.b_3 as pg.i_2).e.c(extra as xf.p0, context.c as zf.f)
            }
            18 -> {
                // Case 18 reads both values but always returns null.
                val classFinder = ((receiver as r.i_2).b as pf.a_2).b
                val packageFqName = (extra as qf.w_2).o.e
                null
            }
            19 -> {
                val descriptor = receiver as rg.h_2
                val loader = (descriptor.l.b_3 as pg.i_2).e
                // The loader's result is copied into a List before it is returned.
                loader.i(descriptor.v, extra as xf.s_2).toList()
            }
            20 -> {
                val type = (extra as tg.x_2).c.invoke() as wg.c
                (receiver as ug.f).a(type)
            }
            21 -> {
                // A null supertype list is treated as empty, so the result is then an empty list.
                // Otherwise each entry is mapped through z0 with the extra.
                val supertypes = (receiver as ug.j_2).e_3.value as List<tg.b1_2>?
                (supertypes ?: emptyList()).map { it.z0(extra as ug.f) }
            }
            22 -> {
                (receiver as Activity).runOnUiThread(w.b(1, extra as Function1<*, *>))
                Unit
            }
            // Case 23 does the same as case 0, but for the image preview fragment's binding.
            23 -> (receiver as ImagePreviewFragment).binding
                .gifView.setInputSource(extra as InputSource)
            24 -> {
                val function = receiver as xe.e0_2
                val container = function.f
                val name = extra as String
                val signature = function.g
                val members: Iterable<df.t_2> =
                    if (name == "<init>") container.g().toList() else container.h(cg.f.e(name))
                // Keeps only the members whose computed signature string equals the stored
                // signature g.
                val matching = members.filter { xe.t1.c(it).d() == signature }
                // Exactly one match is required. With zero or with two or more matches, an error
                // is thrown that lists every candidate member, or says "no members found" when the
                // joined list has no characters.
                if (matching.size != 1) {
                    val memberList = members.joinToString("\n", transform = xe.b.i)
                    throw gh.z_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (memberList.length == 0) " no members found" else "\n" + memberList)
                    )
                }
                matching.single()
            }
            25 -> {
                val kType = receiver as xe.k1_2
                val arguments = kType.a.X()
                // With no arguments, an empty list is returned and the lazy value below is never
                // created.
                if (arguments.isEmpty()) {
                    emptyList()
                } else {
                    // In PUBLICATION mode, concurrent first reads may each run the initializer,
                    // but all readers see the first value that was stored.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, xe.j1_2(kType, 0))
                    arguments.mapIndexed { index, typeProjection ->
                        if (typeProjection.c()) {
                            ue.y_2.c
                        } else {
                            val argumentType = xe.k1_2(
                                typeProjection.b(),
                                if ((extra as Function0<*>?) != null) {
                                    // The per-index supplier is attached only when extra holds a
                                    // non-null function. Otherwise the argument type gets null.
                                    pg.n_2(kType, index, parameterizedTypeArguments)
                                } else {
                                    null
                                }
                            )
                            // 0 = invariant, 1 = in, 2 = out
                            when (h.g_2.d(typeProjection.a())) {
                                0 -> ue.y_2(ue.z_2.INVARIANT, argumentType)
                                1 -> ue.y_2(ue.z_2.IN, argumentType)
                                2 -> ue.y_2(ue.z_2.OUT, argumentType)
                                else -> throw dg.g0_2(0)
                            }
                        }
                    }
                }
            }
            else -> { StringBuilder().apply {
                // Builds "@", the class's canonical name, and the map entries joined with ", "
                // inside parentheses. An empty map gives "@com.example.Foo()".
                append('@')
                // canonicalName is null for local or anonymous classes, and StringBuilder then
                // appends the text "null".
                append((receiver as Class<*>).canonicalName)
                (extra as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = ye.c.d) }.toString() }
        }
    }
}
