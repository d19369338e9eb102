// Stand-in for the Facebook SDK's FacebookSdk (R8-renamed com.facebook.v_2): no application
// context and no app id.
package com.facebook

object v_2 {
    @JvmStatic
    fun a(): android.content.Context? = null

    @JvmStatic
    fun b(): String? = null
}
