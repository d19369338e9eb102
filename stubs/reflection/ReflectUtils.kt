// Stand-in for kotlin-reflect's toJavaClass helper (renamed package), for DeferredMediaTask.
package reflection

object ReflectUtils {
    @JvmStatic
    fun toJavaClass(symbol: reflection.symbols.ClassSymbol): Class<*>? = null
}
