// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.j8_2).
package com.inmobi.media

class j8_2
