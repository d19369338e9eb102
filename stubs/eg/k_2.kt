// Stand-in for kotlin-reflect's DescriptorRendererOptionsImpl (R8-renamed eg.k_2), with the
// members LambdaDispatch copies.
package eg

class k_2 {
    @JvmField
    var a: Boolean = false

    fun n(): Set<Any?> = emptySet()

    fun o(excludedAnnotations: Set<Any?>) {}
}
