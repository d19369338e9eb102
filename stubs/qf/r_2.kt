// Stand-in for kotlin-reflect's LazyJavaTypeParameterDescriptor (R8-renamed qf.r_2).
package qf

class r_2(context: Any?, javaTypeParameter: jf.y_2) {
    companion object {
        @JvmField
        val m: Array<Any?> = arrayOfNulls(1)
    }
}
