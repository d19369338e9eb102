// Stand-in for an R8-renamed kotlin-reflect property delegate (qe.a_2).
package qe

open class a_2 {
    operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Any? = null
}
