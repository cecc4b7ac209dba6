package callbacks

/** A confirmation's action. */
interface Callback : () -> Unit
