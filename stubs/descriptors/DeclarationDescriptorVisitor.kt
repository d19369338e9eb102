// Stand-in for kotlin-reflect's DeclarationDescriptorVisitor (renamed package): the visits
// SettingsTask implements.
package descriptors

/**
 * kotlin-reflect's visitor also has visits such as visitTypeAliasDescriptor, and it takes its
 * result and data types as type parameters where these use Any?.
 */
interface DeclarationDescriptorVisitor {
    fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor, data: Any?): Any?
    fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: Any?): Any?
    fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any?
    fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: Any?): Any?
    fun visitClassDescriptor(descriptor: ClassDescriptor, data: Any?): Any?
    fun visitModuleDeclaration(descriptor: ModuleDescriptor, data: Any?): Any?
    fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Any?): Any?
    fun visitScriptDescriptor(descriptor: scripts.ScriptDescriptor, data: Any?): Any?
    fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any?
    fun visitValueParameterDescriptor(descriptor: descriptorimpl.ValueParameterDescriptor, data: Any?): Any?
    fun visitPropertyGetterDescriptor(descriptor: descriptorimpl.PropertyGetterDescriptor, data: Any?): Any?
    fun visitPropertySetterDescriptor(descriptor: descriptorimpl.PropertySetterDescriptor, data: Any?): Any?
    fun visitReceiverParameterDescriptor(descriptor: descriptorimpl.ReceiverParameterDescriptor, data: Any?): Any?
}
