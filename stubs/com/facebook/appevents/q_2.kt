// Stand-in for the Facebook SDK's FlushReason enum (R8-renamed com.facebook.appevents.q_2).
package com.facebook.appevents

enum class q_2 { EVENT_THRESHOLD }
