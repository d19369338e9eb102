package banner

class BannerOptions {
    /** A container asked again (as on each resume) gets its banner view added anew. */
    @JvmField var reinflateOnResume = true
}
