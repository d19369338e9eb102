// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.mediation.d.e);
// its static forward does nothing.
package com.applovin.impl.mediation.d

class e {
    companion object {
        @JvmStatic
        fun m(target: e, error: com.applovin.impl.mediation.MaxErrorImpl) {}
    }
}
