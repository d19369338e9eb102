// Stand-ins for the AppLovin SDK's ad and listener types that the SDK code in the first commit
// names (app/dispatch, com/applovin/impl): types only, nothing is called on them.
package com.applovin.sdk

interface AppLovinAd

interface AppLovinAdClickListener

interface AppLovinAdDisplayListener

interface AppLovinAdVideoPlaybackListener

interface AppLovinPostbackListener
