// Stand-in for kotlinx.coroutines' SemaphoreKt as R8 renamed it (oh.i_2).
package oh

object i_2 {
    @JvmField
    val a: Any? = null
}
