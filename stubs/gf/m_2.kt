// Stand-in for kotlin-reflect's ClassDescriptorImpl (R8-renamed gf.m_2), as SwitchLambda builds it.
package gf

class m_2(
    containingDeclaration: df.j_2,
    name: Any?,
    modality: Int,
    kind: Int,
    supertypes: List<*>,
    storageManager: sg.o_2,
) {
    fun X(memberScope: Any?, constructors: Set<Any?>, primaryConstructor: Any?) {}
}
