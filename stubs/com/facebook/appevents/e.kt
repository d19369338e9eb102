// Stand-in for the Facebook SDK's AppEvent (R8-renamed com.facebook.appevents.e).
package com.facebook.appevents

class e
