package support

/** The action of a dialog button that only closes the dialog. */
object DismissAction : () -> Unit {
    override fun invoke() = Unit
}
