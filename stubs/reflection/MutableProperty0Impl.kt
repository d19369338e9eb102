// Stand-in for kotlin-reflect's KMutableProperty0Impl (renamed package).
package reflection

class MutableProperty0Impl(container: DeclarationContainer, descriptor: descriptors.PropertyDescriptor)
