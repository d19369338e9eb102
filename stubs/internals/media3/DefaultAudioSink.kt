// Stand-in for media3's DefaultAudioSink with the R8 synthetic forward b that DispatchRunnable
// calls (the real class has no such member); it does nothing.
package internals.media3

class DefaultAudioSink {
    companion object {
        @JvmStatic
        fun b(
            listener: androidx.media3.exoplayer.audio.AudioSink.Listener,
            config: androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig,
        ) {}
    }
}
