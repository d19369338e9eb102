/*
 * Sorts ad units so that the lowest slab comes first.
 */
package androidx.media3.datasource.cache

import banner.BannerUnit
import nativead.NativeUnit

/**
 * Orders ad units by slab, lowest first. Kind 6 compares banner units, kind 8 native units.
 */
class a_2(private val kind: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int = when (kind) {
        // Slabs 3, 1, 2 sort to 1, 2, 3. Any kind other than 6 is treated as native.
        6 -> (first as BannerUnit).slab.compareTo((second as BannerUnit).slab)
        else -> (first as NativeUnit).slab.compareTo((second as NativeUnit).slab)
    }
}
