/*
 * Plain data for one interstitial unit, filled from the ad JSON. The defaults are an empty id,
 * provider 0, slab 0, no cap and a session threshold of 0.
 */
package interstitial

/**
 * One interstitial ad unit of the ad JSON. provider picks the network (see AdProviders); slab orders
 * the units; placementCap caps the shows of this unit (-1: none); sessionThreshold is the number of
 * app sessions before the unit is used.
 */
class InterstitialUnit {
    @JvmField var id: String = ""
    @JvmField var provider = 0
    @JvmField var slab = 0
    @JvmField var placementCap = -1
    @JvmField var sessionThreshold = 0
}
