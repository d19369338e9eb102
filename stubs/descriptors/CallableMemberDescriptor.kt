// Stand-in for kotlin-reflect's CallableMemberDescriptor (renamed package).
package descriptors

interface CallableMemberDescriptor : DeclarationDescriptor
