// Stand-in for AppLovin's internal AppLovinError.
package com.applovin.impl.sdk

class AppLovinError
