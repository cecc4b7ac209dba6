package app.dialog.ui

/**
 * One item of the menu sheet: its id, icon attribute, title (and the title shown when a toggle is
 * on), whether it is a toggle, and its enabled, checked and selected states.
 */
data class MenuItemData(
    @JvmField val id: Int,
    @JvmField val iconResId: Int,
    @JvmField val textResId: Int,
    @JvmField val toggle: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val textOnResId: Int,
    @JvmField val checked: Boolean,
    @JvmField val selected: Boolean = false,
) {
    companion object {
        /** A copy that takes enabled (mask bit 16 clear), checked (bit 64 clear) and selected (bit 128 clear). */
        @JvmStatic
        fun copy(item: MenuItemData, enabled: Boolean, checked: Boolean, selected: Boolean, mask: Int) = item.copy(
            enabled = if (mask and 16 != 0) item.enabled else enabled,
            checked = if (mask and 64 != 0) item.checked else checked,
            selected = if (mask and 128 != 0) item.selected else selected,
        )
    }
}
