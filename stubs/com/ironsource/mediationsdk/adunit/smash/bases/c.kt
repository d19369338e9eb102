// Stand-in for IronSource's base ad smash (R8-renamed com.ironsource.mediationsdk.adunit.smash.bases.c).
package com.ironsource.mediationsdk.adunit.smash.bases

open class c<T>
