// Stand-in for Play Core's AppUpdateManager implementation (R8-renamed p5.f): its context and
// update service.
package p5

class f(
    @JvmField val c: android.content.Context,
    @JvmField val a: UpdateService,
) {
    class UpdateService(@JvmField val a: ServiceHost?)

    interface ServiceHost {
        fun a(): android.os.Handler
    }
}
