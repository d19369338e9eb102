// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.yc_2).
package com.inmobi.media

class yc_2
