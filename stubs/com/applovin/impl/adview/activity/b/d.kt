// Stand-in for an R8-renamed AppLovin SDK internal (com.applovin.impl.adview.activity.b.d);
// its static forward does nothing.
package com.applovin.impl.adview.activity.b

class d {
    companion object {
        @JvmStatic
        fun w(target: d, activity: android.app.Activity, sdk: com.applovin.impl.sdk.n_2, view: android.view.View?) {}
    }
}
