// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.i8).
package com.inmobi.media

class i8
