package sdkinit

/** Stand-in (see [SdkInitHelper]): whether the SDK is ready to be initialised; the stand-in always is. */
object SdkReadiness {
    fun isReady(): Boolean = true
}
