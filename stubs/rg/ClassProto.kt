// Stand-in for the class proto rg.h_2.e_3 in kotlin-reflect (the code never names the type): its
// function and property lists.
package rg

class ClassProto(
    @JvmField val q: List<Any?>,
    @JvmField val r: List<Any?>,
)
