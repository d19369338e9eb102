// Stand-in for IronSource's RewardedVideoConfigurations (R8-renamed
// com.ironsource.mediationsdk.model.v_2).
package com.ironsource.mediationsdk.model

/**
 * Getters return fixed null, zero or default values; IronSource's return the configured ones.
 */
class v_2 {
    fun b(): Any? = null
    fun c(): Int = 0
    fun f(): Any? = null
    fun g(): Any? = null
    fun h(): Int = 0
    fun j(): Any? = null
    fun k(): AuctionSettings = AuctionSettings()
    fun l(): Any? = null
    fun m(): Any? = null
    fun o(): Any? = null
    fun p(): Any? = null
    fun q(): Any? = null
}
