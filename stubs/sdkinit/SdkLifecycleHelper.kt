package sdkinit

/** Stand-in (see [SdkInitHelper]): a lifecycle helper the SDK may give the launcher. */
class SdkLifecycleHelper
