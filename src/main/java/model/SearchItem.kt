/*
 * One hot-search keyword, which MarqueeView shows as a single line.
 */
package model

data class SearchItem(val keyword: String)
