// Stand-in for IronSource's waterfall smash picker (R8-renamed
// com.ironsource.mediationsdk.adunit.waterfall.h_2): empty lists.
package com.ironsource.mediationsdk.adunit.waterfall

class h_2<Smash> {
    fun c(): List<Smash> = emptyList()

    fun a(): List<Any?> = emptyList()

    fun d(): Int = 0
}
