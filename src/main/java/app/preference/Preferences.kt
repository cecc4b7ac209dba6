package app.preference

import android.content.Context

class UserPreference(context: Context) {
    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    /** The answer to the privacy policy, or null before the first answer. */
    var privacyAgreed: Boolean?
        get() = if (preferences.contains(PRIVACY_AGREED)) preferences.getBoolean(PRIVACY_AGREED, false) else null
        set(value) = preferences.edit().putBoolean(PRIVACY_AGREED, value == true).apply()

    private companion object {
        const val PRIVACY_AGREED = "privacy_agreed"
    }
}

class BrowserPreference(context: Context)
