// Stand-in for kotlin-reflect's ValueParameterDescriptor (renamed package).
package descriptorimpl

interface ValueParameterDescriptor : descriptors.DeclarationDescriptor
