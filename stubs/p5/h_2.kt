// Stand-in for Play Core's update request runnable (R8-renamed p5.h_2). Sends nothing.
package p5

class h_2(
    target: Any?,
    source: com.google.android.gms.tasks.TaskCompletionSource<*>,
    callbackSource: com.google.android.gms.tasks.TaskCompletionSource<*>,
    argument: Any?,
    kind: Int,
) : Runnable {
    override fun run() {}
}
