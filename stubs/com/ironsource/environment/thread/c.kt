// Stand-in for IronSource's named handler thread (R8-renamed com.ironsource.environment.thread.c).
// Starts no thread.
package com.ironsource.environment.thread

class c(name: String) {
    fun start() {}

    fun a() {}
}
