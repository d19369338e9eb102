// Stand-in for kotlin-reflect's reflected Java array argument (R8-renamed jf.h_2).
package jf

interface h_2 {
    fun a(): Any?
}
