/*
 * A bare application scope type with no members or arguments.
 */
package app.coroutine

class ApplicationScope
