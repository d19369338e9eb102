// Stand-in for kotlin-reflect's KMutableProperty1Impl (renamed package).
package reflection

class MutableProperty1Impl(container: DeclarationContainer, descriptor: descriptors.PropertyDescriptor)
