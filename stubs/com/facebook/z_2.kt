// Stand-in for the Facebook SDK's GraphRequest.Callback (R8-renamed com.facebook.z_2).
package com.facebook

interface z_2 {
    fun a(response: i0_2)
}
