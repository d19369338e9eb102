// Stand-in for kotlin-reflect's ReceiverParameterDescriptor (the code never names the type, only
// its substitute call b).
package gf

interface ReceiverParameter {
    fun b(substitutor: Any?): Any?
}
