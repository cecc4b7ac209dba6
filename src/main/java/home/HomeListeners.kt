package home

import browser.EntryItemCallback

/** The home screen's receiver of hot-search marquee items. */
interface MarqueeItemListener

/** The home screen's receiver of shortcut entries. */
interface ShortcutEntryListener : EntryItemCallback
