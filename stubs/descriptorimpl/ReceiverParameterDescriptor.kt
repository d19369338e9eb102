// Stand-in for kotlin-reflect's ReceiverParameterDescriptor (renamed package).
package descriptorimpl

interface ReceiverParameterDescriptor : descriptors.DeclarationDescriptor
