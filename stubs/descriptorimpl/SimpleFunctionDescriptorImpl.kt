// Stand-in for kotlin-reflect's SimpleFunctionDescriptorImpl (renamed package), with the members
// app/crashlytics/DescriptorCopy overrides. Every copy is the descriptor itself.
package descriptorimpl

open class SimpleFunctionDescriptorImpl(
    containingDeclaration: descriptors.DeclarationDescriptor,
    original: SimpleFunctionDescriptorImpl?,
    annotations: annotations.Annotations,
    name: names.Name,
    kind: Int,
    source: descriptors.SourceElement,
) : FunctionDescriptorImpl() {
    open fun getUserData(key: descriptors.UserDataKey): Any? = null

    /**
     * Throws, where kotlin-reflect hands out a builder for a modified copy, so any copy made
     * through a builder fails here.
     */
    open fun newCopyBuilder(): descriptors.FunctionCopyBuilder = throw UnsupportedOperationException()

    /**
     * Keeps nothing, so overridden descriptors set here are lost, unlike in kotlin-reflect.
     */
    open fun setOverriddenDescriptors(overriddenDescriptors: Collection<*>) {}

    open fun isSuspend(): Boolean = false

    open fun copyAsSimpleFunction(
        newOwner: descriptors.DeclarationDescriptor,
        modality: Int,
        visibility: descriptors.DescriptorVisibility,
    ): SimpleFunctionDescriptorImpl = this

    open fun copy(
        newOwner: descriptors.DeclarationDescriptor,
        modality: Int,
        visibility: descriptors.DescriptorVisibility,
    ): descriptors.CallableMemberDescriptor = this

    open fun createSubstitutedCopy(
        kind: Int,
        newName: names.Name?,
        newOwner: descriptors.DeclarationDescriptor,
        original: descriptors.FunctionDescriptor?,
        source: descriptors.SourceElement,
        annotations: annotations.Annotations,
    ): FunctionDescriptorImpl = this
}
