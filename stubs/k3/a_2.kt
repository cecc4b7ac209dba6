package k3

/** Stand-in (see unnamed.u_2): whether the SDK is ready to be initialised; the stand-in always is. */
object a_2 {
    fun a(): Boolean = true
}
