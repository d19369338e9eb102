// Stand-in for an R8-renamed AppLovin debugger list adapter
// (com.applovin.impl.mediation.debugger.ui.b.b).
package com.applovin.impl.mediation.debugger.ui.b

class b {
    fun notifyDataSetChanged() {}
}
