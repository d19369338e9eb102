// Stand-in for kotlin-reflect's JavaTypeResolver (renamed package), for FileOpLambda mode 2.
package types

interface TypeResolver {
    fun resolve(parameter: descriptors.ParameterDescriptor, attributes: attributes.TypeAttributes): Any?
}
