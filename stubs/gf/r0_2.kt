// Stand-in for kotlin-reflect's TypeAliasConstructorDescriptorImpl (R8-renamed gf.r0_2), with the
// members SwitchLambda uses.
package gf

class r0_2(
    @JvmField val E: Any?,
    @JvmField val F: TypeAliasDescriptor,
    underlyingConstructor: k_2,
    original: r0_2?,
    annotations: Any?,
    kind: Any?,
    source: Any?,
) {
    @JvmField
    var g: Any? = null

    fun A(): Any? = null

    /**
     * Returns null, whereas kotlin-reflect's initialize returns the descriptor itself.
     */
    fun P0(
        extensionReceiver: Any?,
        dispatchReceiver: Any?,
        contextReceivers: List<*>,
        typeParameters: Any?,
        valueParameters: Any?,
        returnType: Any,
        modality: Int,
        visibility: Any?,
    ): Any? = null
}
