// Stand-in for kotlin-reflect's FunctionDescriptor (renamed package).
package descriptors

interface FunctionDescriptor : CallableMemberDescriptor
