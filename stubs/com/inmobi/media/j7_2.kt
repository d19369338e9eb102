// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.j7_2).
package com.inmobi.media

class j7_2
