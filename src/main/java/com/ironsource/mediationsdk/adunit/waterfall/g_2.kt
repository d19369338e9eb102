/*
 * Wraps a smash picker and answers each query by delegating to it, keeping no other state.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.smash.bases.c

class g_2<Smash : c<*>>(
    smashPicker: h_2<Smash>
) {

    @JvmField
    val a: h_2<Smash> = smashPicker

    fun a(): List<Smash> = a.c()

    /**
     * True only when both collections returned by the picker are empty.
     */
    fun b(): Boolean = a.c().isEmpty() && a.a().isEmpty()

    /**
     * True when the picker's d() value equals zero.
     */
    fun c(): Boolean = a.d() == 0
}
