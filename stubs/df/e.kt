// Stand-in for kotlin-reflect's ClassDescriptor (R8-renamed df.e): default type and type
// constructor, as the kotlin-reflect branches read them.
package df

open class e {
    fun g(): Any? = null

    fun n(): tg.TypeConstructor = tg.TypeConstructor()
}
