// Stand-in for kotlin-reflect's KProperty0Impl (renamed package).
package reflection

class Property0Impl(container: DeclarationContainer, descriptor: descriptors.PropertyDescriptor)
