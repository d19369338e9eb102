// Stand-in for an R8-renamed OneSignal push-registration internal
// (com.onesignal.notifications.internal.registration.impl.c).
package com.onesignal.notifications.internal.registration.impl

class c
