// Stand-in for kotlin-reflect's FunctionDescriptorImpl (R8-renamed gf.w_2), with the members
// SwitchLambda reads.
package gf

interface w_2 {
    val kind: Any?
    val j: ReceiverParameter?

    fun m0(): List<ReceiverParameter>
}
