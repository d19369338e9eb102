// Stand-in for kotlin-reflect's PackageFragmentDescriptor (renamed package).
package descriptors

interface PackageFragmentDescriptor : DeclarationDescriptor
