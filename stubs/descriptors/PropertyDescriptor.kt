// Stand-in for kotlin-reflect's PropertyDescriptor (renamed package): receivers and mutability.
package descriptors

interface PropertyDescriptor : CallableMemberDescriptor {
    val dispatchReceiverParameter: Any?
    val extensionReceiverParameter: Any?
    val isVar: Boolean
}
