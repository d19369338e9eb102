// Stand-in for kotlin-reflect's PropertySetterDescriptor (renamed package).
package descriptorimpl

interface PropertySetterDescriptor : descriptors.FunctionDescriptor
