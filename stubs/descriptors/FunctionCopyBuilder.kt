// Stand-in for kotlin-reflect's FunctionDescriptor.CopyBuilder (renamed package): the setters
// SettingsTask implements.
package descriptors

/**
 * kotlin-reflect's builder also has setters for substitution, type parameters, the extension
 * receiver and user data, and it takes Modality and Kind objects where these take Int.
 */
interface FunctionCopyBuilder {
    fun setOwner(owner: DeclarationDescriptor): FunctionCopyBuilder
    fun setModality(modality: Int): FunctionCopyBuilder
    fun setVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder
    fun setKind(kind: Int): FunctionCopyBuilder
    fun setCopyOverrides(): FunctionCopyBuilder
    fun setName(name: names.Name): FunctionCopyBuilder
    fun setValueParameters(parameters: List<*>): FunctionCopyBuilder
    fun setDispatchReceiverParameter(parameter: descriptorimpl.ReceiverParameterDescriptor): FunctionCopyBuilder
    fun setReturnType(type: types.KotlinType): FunctionCopyBuilder
    fun setSignatureChange(): FunctionCopyBuilder
    fun setDropOriginalInContainingParts(): FunctionCopyBuilder
    fun setHiddenToOvercomeSignatureClash(): FunctionCopyBuilder
    fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionCopyBuilder
    fun setAdditionalAnnotations(additionalAnnotations: annotations.Annotations): FunctionCopyBuilder
    fun setPreserveSourceElement(): FunctionCopyBuilder
    fun setJustForTypeSubstitution(): FunctionCopyBuilder
    fun build(): FunctionDescriptor
}
