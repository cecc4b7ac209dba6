/*
 * Lets model code refer to app.ua.UaInfo as model.UaInfo.
 */
package model

typealias UaInfo = app.ua.UaInfo
