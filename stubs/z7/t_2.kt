// Stand-in for Firebase Sessions' settings store name holder (R8-renamed z7.t_2).
package z7

object t_2 {
    const val b = "session_settings"
}
