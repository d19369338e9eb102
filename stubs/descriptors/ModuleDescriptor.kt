// Stand-in for kotlin-reflect's ModuleDescriptor (renamed package).
package descriptors

interface ModuleDescriptor : DeclarationDescriptor
