// Stand-in for kotlin-reflect's JvmModuleProto module mapping (R8-renamed mf.v_2).
package mf

class v_2(
    @JvmField val a: b0_2,
    @JvmField val b: b0_2?,
    @JvmField val c: Map<Any?, Any?>,
)
