// Stand-in for kotlin-reflect's reflected Java enum argument (R8-renamed jf.t_2): the enum value.
package jf

interface t_2 {
    val b: Enum<*>
}
