// Stand-in for kotlin-reflect's SimpleTypeMarker (R8-renamed wg.d).
package wg

class d
