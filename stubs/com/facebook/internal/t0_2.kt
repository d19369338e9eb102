// Stand-in for the Facebook SDK's WebDialog (R8-renamed com.facebook.internal.t0_2).
package com.facebook.internal

class t0_2 {
    fun cancel() {}
}
