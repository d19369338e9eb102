// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.mediation.debugger.ui.b.a_2);
// its static forward does nothing.
package com.applovin.impl.mediation.debugger.ui.b

class a_2 {
    companion object {
        @JvmStatic
        fun b(target: a_2, context: android.content.Context) {}
    }
}
