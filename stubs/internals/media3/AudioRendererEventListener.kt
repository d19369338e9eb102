// Stand-in for media3's AudioRendererEventListener.EventDispatcher with the R8 synthetic forward
// l that DispatchRunnable calls (the real class has no such member); it does nothing.
package internals.media3

class AudioRendererEventListener {
    class EventDispatcher {
        companion object {
            @JvmStatic
            fun l(dispatcher: EventDispatcher, decoderName: String) {}
        }
    }
}
