package d3

import unnamed.u_2

/** Stand-in (see [u_2]): the SDK's init state: [b] once it is initialised, its helper and init parameter. */
object a_2 {
    var b = false
    var c_3: u_2? = null
    val d: Any? = null
}
