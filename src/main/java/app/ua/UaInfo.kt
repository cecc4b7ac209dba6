package app.ua

/** A user agent the settings offer: its id, its name and whether it is the chosen one. */
class UaInfo(val id: Int, @JvmField val name: String, val selected: Boolean) {
    val label: String get() = name

    /** What choosing it sets: its id. */
    val setting: Int get() = id
}
