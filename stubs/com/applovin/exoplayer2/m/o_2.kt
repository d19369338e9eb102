// Stand-in for AppLovin's bundled ExoPlayer video size (R8-renamed com.applovin.exoplayer2.m.o_2).
package com.applovin.exoplayer2.m

class o_2
