// Stand-in for kotlin-reflect's JvmBuiltIns (R8-renamed cf.j_2) and the built-ins lookups the
// kotlin-reflect branches of LambdaDispatch and SwitchLambda call on it. Looks nothing up.
package cf

class j_2 {
    @JvmField
    var f: (() -> Any)? = null

    fun k(): Any? = null

    fun e(): Any? = null

    fun j(name: String): df.e = df.e()

    fun s(type: af.k_2): Any? = null

    fun i(fqName: Any?): df.e = df.e()
}
