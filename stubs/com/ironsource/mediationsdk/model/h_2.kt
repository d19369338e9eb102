// Stand-in for IronSource's BannerConfigurations (R8-renamed com.ironsource.mediationsdk.model.h_2).
package com.ironsource.mediationsdk.model

/**
 * Getters return fixed null, zero or default values; IronSource's return the configured ones.
 */
class h_2 {
    fun a(): Any? = null
    fun b(): Long = 0L
    fun c(): Any? = null
    fun d(): AuctionSettings = AuctionSettings()
    fun e(): Any? = null
    fun f(): Any? = null
    fun g(): Any? = null
    fun i(): Long = 0L
    fun l(): Any? = null
    fun m(): Any? = null
    fun n(): Any? = null
    fun o(): Any? = null
}
