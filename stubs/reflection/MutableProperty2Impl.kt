// Stand-in for kotlin-reflect's KMutableProperty2Impl (renamed package).
package reflection

class MutableProperty2Impl(container: DeclarationContainer, descriptor: descriptors.PropertyDescriptor)
