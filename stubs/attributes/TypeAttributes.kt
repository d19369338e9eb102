// Stand-in for kotlin-reflect's JavaTypeAttributes (renamed package), for FileOpLambda mode 2.
package attributes

class TypeAttributes {
    companion object {
        @JvmStatic
        fun copyWith(
            attributes: TypeAttributes,
            howThisTypeIsUsed: Int,
            isRaw: Boolean,
            visitedTypeParameters: Any?,
            defaultType: Any?,
            mask: Int,
        ): TypeAttributes = attributes
    }
}
