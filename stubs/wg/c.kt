// Stand-in for kotlin-reflect's KotlinTypeMarker (R8-renamed wg.c).
package wg

class c
