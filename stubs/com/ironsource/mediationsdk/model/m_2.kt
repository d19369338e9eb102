// Stand-in for IronSource's InterstitialConfigurations (R8-renamed
// com.ironsource.mediationsdk.model.m_2).
package com.ironsource.mediationsdk.model

/**
 * Getters return fixed null, zero or default values; IronSource's return the configured ones.
 */
class m_2 {
    fun b(): Any? = null
    fun c(): Any? = null
    fun d(): Int = 0
    fun f(): Any? = null
    fun g(): AuctionSettings = AuctionSettings()
    fun h(): Any? = null
    fun i(): Any? = null
    fun l(): Any? = null
    fun m(): Any? = null
    fun n(): Any? = null
    fun o(): Any? = null
}
