/*
 * Pairs an a_2 mutex with a mutable subscriber. Reassigning subscriber changes equals and
 * hashCode, because data classes compare every constructor property.
 */
package app.session

import coroutines.sync.a_2
import coroutines.sync.d
import r6.i_2

data class Dependency(
    val mutex: a_2,
    var subscriber: i_2? = null
) {
    constructor(mutex: d) : this(mutex, null)
}
