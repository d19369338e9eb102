// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.mediation.d.a_2);
// its static forward does nothing.
package com.applovin.impl.mediation.d

class a_2 {
    companion object {
        @JvmStatic
        fun a(target: a_2, ad: com.applovin.impl.mediation.b.f) {}
    }
}
