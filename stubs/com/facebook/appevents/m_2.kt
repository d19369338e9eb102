// Stand-in for the Facebook SDK's InternalAppEventsLogger (R8-renamed com.facebook.appevents.m_2).
// Logs nothing.
package com.facebook.appevents

class m_2(context: android.content.Context?, applicationId: String?) {
    fun d(parameters: android.os.Bundle, eventName: String) {}
}
