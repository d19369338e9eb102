// Stand-in for kotlin-reflect's PropertyGetterDescriptor (renamed package).
package descriptorimpl

interface PropertyGetterDescriptor : descriptors.FunctionDescriptor
