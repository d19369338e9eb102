// Stand-in for an R8-renamed AppLovin mediated ad (com.applovin.impl.mediation.b.f).
package com.applovin.impl.mediation.b

class f
