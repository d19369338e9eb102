// Stand-in for an R8-renamed OneSignal in-app message (com.onesignal.inAppMessages.internal.b).
package com.onesignal.inAppMessages.internal

class b
