// Stand-in for an R8-renamed Facebook SDK login dialog helper (com.facebook.login.i_2).
package com.facebook.login

class i_2 {
    @JvmField
    val dialog: android.app.Dialog? = null

    @JvmField
    val k: Any? = null

    fun e(show: Boolean): android.view.View? = null

    fun f() {}

    fun i() {}

    fun l(result: Any) {}
}
