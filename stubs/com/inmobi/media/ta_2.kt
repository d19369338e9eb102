// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.ta_2).
package com.inmobi.media

class ta_2
