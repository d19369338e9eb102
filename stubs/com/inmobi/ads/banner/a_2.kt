// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.ads.banner.a_2).
package com.inmobi.ads.banner

class a_2
