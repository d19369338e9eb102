// Stand-in for an R8-renamed Material date picker internal (com.google.android.material
// .datepicker.q_2, no such public class), with the call com.applovin.impl.a.a.ActionClickListener
// makes.
package internals.material.datepicker

class q_2 {
    fun d() {}
}
