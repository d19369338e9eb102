package callbacks

import com.RensaZo.Activities.StorageAccessActivity
import kotlin.jvm.internal.Ref

/** Kind 3: the old path of a rename is scanned; the scanned path is kept in [result]. */
class PathLambda(private val result: Ref.ObjectRef<*>, private val activity: StorageAccessActivity, private val oldPath: String, private val kind: Int) : (String) -> Unit {
    override fun invoke(scanned: String) {
        @Suppress("UNCHECKED_CAST")
        (result as Ref.ObjectRef<Any?>).element = scanned
    }
}
