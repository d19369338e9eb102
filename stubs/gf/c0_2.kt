// Stand-in for kotlin-reflect's ModuleDescriptorImpl (R8-renamed gf.c0_2), with the members the
// kotlin-reflect branches of LambdaDispatch and SwitchLambda use.
package gf

class c0_2 {
    @JvmField
    var g: ModuleDependencies? = null

    @JvmField
    val name: cg.f = cg.f()

    @JvmField
    var h: Any? = null

    fun J0() {}

    fun d(): cf.j_2 = cf.j_2()
}
