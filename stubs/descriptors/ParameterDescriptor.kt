// Stand-in for kotlin-reflect's ValueParameterDescriptor as FileOpLambda mode 2 names it (renamed
// package).
package descriptors

interface ParameterDescriptor : DeclarationDescriptor
