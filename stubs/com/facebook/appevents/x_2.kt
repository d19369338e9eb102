// Stand-in for the Facebook SDK's persisted app events (R8-renamed com.facebook.appevents.x_2).
package com.facebook.appevents

class x_2
