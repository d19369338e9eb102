// Stand-in for kotlin-reflect's reflected Java type parameter (R8-renamed jf.y_2).
package jf

class y_2
