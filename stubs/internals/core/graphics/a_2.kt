// Stand-in for an R8 API outline class in core's androidx.core.graphics (no such public class);
// NotificationSetupTask calls it and drops the result.
package internals.core.graphics

object a_2 {
    @JvmStatic
    fun t(): Any? = null
}
