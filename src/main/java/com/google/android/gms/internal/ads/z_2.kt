/*
 * A plain mutable holder whose initial values act as defaults: no delay, b of -1, and side-by-side
 * loading turned on.
 */
package com.google.android.gms.internal.ads

/**
 * The app-open section of the ad JSON: a = pre_delay (ms before the app-open setup), b =
 * adFormatCap, c = load_sbs (load the units side by side).
 */
class z_2 {
    @JvmField var a = 0
    @JvmField var b = -1
    @JvmField var c = true
}
