// Stand-in for kotlin-reflect's KFunctionImpl (renamed package).
package reflection

class FunctionImpl(container: DeclarationContainer, descriptor: descriptors.FunctionDescriptor)
