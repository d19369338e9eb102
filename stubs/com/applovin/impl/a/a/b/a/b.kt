// Stand-in for an R8-renamed AppLovin debugger list adapter (com.applovin.impl.a.a.b.a.b).
package com.applovin.impl.a.a.b.a

class b {
    fun notifyDataSetChanged() {}
}
