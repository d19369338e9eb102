// Stand-in for an R8-renamed IronSource thread configuration (com.ironsource.environment.thread.f).
package com.ironsource.environment.thread

class f
