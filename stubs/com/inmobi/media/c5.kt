// Stand-in for an R8-renamed InMobi SDK internal (com.inmobi.media.c5).
package com.inmobi.media

class c5
