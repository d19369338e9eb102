// Stand-in for kotlin-reflect's TypeParameterDescriptor (renamed package).
package descriptors

interface TypeParameterDescriptor : DeclarationDescriptor
