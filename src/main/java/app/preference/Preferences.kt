package app.preference

import android.content.Context

class UserPreference(context: Context)

class BrowserPreference(context: Context)
