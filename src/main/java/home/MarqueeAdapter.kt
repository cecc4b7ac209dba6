package home

import model.SearchItem

/** The items a marquee flips through. */
class MarqueeAdapter(val listener: MarqueeItemListener) {
    internal var onChanged: () -> Unit = {}

    var data: List<SearchItem> = emptyList()
        set(value) {
            field = value
            onChanged()
        }
}
