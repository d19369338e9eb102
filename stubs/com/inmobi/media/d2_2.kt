// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.d2_2).
package com.inmobi.media

class d2_2
