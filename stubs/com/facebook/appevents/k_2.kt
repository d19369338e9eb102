// Stand-in for the Facebook SDK's FlushBehavior enum (R8-renamed com.facebook.appevents.k_2).
package com.facebook.appevents

enum class k_2 { EXPLICIT_ONLY }
