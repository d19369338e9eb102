// Stand-in for kotlin-reflect's KProperty1Impl (renamed package).
package reflection

class Property1Impl(container: DeclarationContainer, descriptor: descriptors.PropertyDescriptor)
