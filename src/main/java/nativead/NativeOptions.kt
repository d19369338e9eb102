/*
 * Two switches for reusing native ads in containers, both on by default.
 */
package nativead

class NativeOptions {
    /** A native ad put in a container is spent: its unit loads a new one. */
    @JvmField var reloadOnInflate = true
    /** A container asked again (as on each resume) gets its native view added anew. */
    @JvmField var reinflateOnResume = true
}
