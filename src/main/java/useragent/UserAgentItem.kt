/*
 * Lets useragent code refer to app.ua.UaInfo as UserAgentItem.
 */
package useragent

typealias UserAgentItem = app.ua.UaInfo
