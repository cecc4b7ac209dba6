package tabs

/** The hot-search lists of the home screen. */
enum class TabLayoutEntry {
    Hot, Toutiao, Zhihu
}
