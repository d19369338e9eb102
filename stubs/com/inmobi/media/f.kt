// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.f).
package com.inmobi.media

class f
