package app.event

/** The login screen is done. */
object RegisterEvent
