package app.dialog.ui

/** An option of a checkbox sheet. */
data class CheckboxItem(val id: Int, val title: String)
