package ua

/** A user agent the menu offers. */
typealias BrowsePlugin = app.ua.UaInfo
