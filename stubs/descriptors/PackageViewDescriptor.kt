// Stand-in for kotlin-reflect's PackageViewDescriptor (renamed package).
package descriptors

interface PackageViewDescriptor : DeclarationDescriptor
