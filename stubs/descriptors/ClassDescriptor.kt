// Stand-in for kotlin-reflect's ClassDescriptor (renamed package): its default type.
package descriptors

interface ClassDescriptor : DeclarationDescriptor {
    fun getDefaultType(): Any?
}
