// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.o8_2).
package com.inmobi.media

class o8_2
