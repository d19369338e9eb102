// Stand-in for kotlin-reflect's JavaType holder (renamed package), for FileOpLambda mode 2: the
// classifier descriptor.
package types

interface TypeHolder {
    fun getDescriptor(): descriptors.ClassDescriptor?
}
