package appopen

/** One app-open ad unit of the ad JSON. */
class AppOpenUnit {
    @JvmField var id: String = ""
    @JvmField var provider = 0
    @JvmField var slab = 0
    @JvmField var placementCap = -1
    @JvmField var sessionThreshold = 0
}
