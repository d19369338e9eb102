// Stand-in for kotlin-reflect's KProperty2Impl (renamed package).
package reflection

class Property2Impl(container: DeclarationContainer, descriptor: descriptors.PropertyDescriptor)
