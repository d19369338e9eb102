// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.mediation.d.f);
// its static forward does nothing.
package com.applovin.impl.mediation.d

class f {
    companion object {
        @JvmStatic
        fun i(target: f, error: com.applovin.impl.mediation.MaxErrorImpl) {}
    }
}
