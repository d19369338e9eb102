// Stand-in for kotlin-reflect's DeclarationDescriptor (renamed package).
package descriptors

interface DeclarationDescriptor
