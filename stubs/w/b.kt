// Stand-in for an R8-merged Runnable of outside code (w.b: a kind and a function), which
// SwitchLambda case 22 posts to an activity's UI thread; nothing constructs that case, and the
// body is not in the first commit, so running it does nothing.
package w

class b(kind: Int, function: Function1<*, *>) : Runnable {
    override fun run() {}
}
