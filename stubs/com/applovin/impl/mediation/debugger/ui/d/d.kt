// Stand-in for an R8-renamed AppLovin debugger list adapter
// (com.applovin.impl.mediation.debugger.ui.d.d).
package com.applovin.impl.mediation.debugger.ui.d

class d {
    fun notifyDataSetChanged() {}
}
