// Stand-in for kotlin-reflect's ConstructorDescriptor (renamed package).
package descriptors

interface ConstructorDescriptor : FunctionDescriptor
