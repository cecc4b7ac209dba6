/*
 * Shortcut data as the backend's JSON gives it: categories that each carry a list of shortcuts,
 * and shortcut entries, both of which ShortCutService returns.
 */
package com.mivovex.android.repository.network.api.model.shortcut

data class Category(val id: Int, val name: String, val shortCutList: List<ShortCut>)

data class ShortCut(
    val id: Int,
    val categoryId: Int,
    val sortOrder: Int,
    val icon: String?,
    val link: String?,
    val name: String,
    val added: Int,
)

data class ShortCutEntry(
    val id: Int,
    val type: Int,
    val icon: String?,
    val fixedName: String?,
    val link: String?,
    val isRoot: Boolean,
)
