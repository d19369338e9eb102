// Stand-in for AppLovin's SDK core (R8-renamed com.applovin.impl.sdk.n_2).
package com.applovin.impl.sdk

class n_2
