// Stand-in for IronSource's NativeAdConfigurations (R8-renamed com.ironsource.mediationsdk.model.n_2).
package com.ironsource.mediationsdk.model

/**
 * Getters return fixed null, zero or default values; IronSource's return the configured ones.
 */
class n_2 {
    fun a(): Any? = null
    fun b(): Any? = null
    fun c(): Long = 0L
    fun d(): AuctionSettings = AuctionSettings()
    fun f(): Any? = null
    fun h(): Any? = null
    fun i(): Any? = null
    fun j(): Any? = null
    fun k(): Any? = null
    fun l(): Any? = null
    fun m(): Any? = null
}
