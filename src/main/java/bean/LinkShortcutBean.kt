package bean

/** A shortcut the add-shortcut sheet offers, and whether the home grid holds it. */
data class LinkShortcutBean(val id: Int, val name: String, val link: String?, val icon: String?, var isAdded: Boolean)
