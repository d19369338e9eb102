// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer (R8-renamed cf.p_2), with the call
// SwitchLambda makes.
package cf

class p_2(moduleDescriptor: Any?, storageManager: sg.o_2, settingsComputation: Any?) {
    fun g(): cf.g_2 = cf.g_2(gf.c0_2()) { null }
}
