package sdkinit

/** Stand-in (see [SdkInitHelper]): the SDK's init state: [initialised] once it is initialised, its helper and init parameter. */
object SdkInitState {
    var initialised = false
    var helper: SdkInitHelper? = null
    val initParam: Any? = null
}
