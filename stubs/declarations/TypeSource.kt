// Stand-in for kotlin-reflect's JavaClassifierType (renamed package), for FileOpLambda mode 2.
package declarations

interface TypeSource {
    fun isRaw(): Boolean
}
