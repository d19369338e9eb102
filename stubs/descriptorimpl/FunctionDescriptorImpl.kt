// Stand-in for kotlin-reflect's FunctionDescriptorImpl (renamed package).
package descriptorimpl

abstract class FunctionDescriptorImpl : descriptors.FunctionDescriptor
