// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.u1).
package com.inmobi.media

class u1
