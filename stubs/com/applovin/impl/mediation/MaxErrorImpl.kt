// Stand-in for AppLovin's MaxErrorImpl.
package com.applovin.impl.mediation

class MaxErrorImpl
