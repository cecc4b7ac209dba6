package sdkinit

/** Stand-in (see [SdkInitHelper]): what the SDK init reports to; the launcher is one. */
interface SdkInitCallback
