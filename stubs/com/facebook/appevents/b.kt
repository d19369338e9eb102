// Stand-in for the Facebook SDK's AccessTokenAppIdPair (R8-renamed com.facebook.appevents.b).
package com.facebook.appevents

class b
