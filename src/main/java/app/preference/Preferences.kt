package app.preference

import android.content.Context

class UserPreference(context: Context) {
    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    /** The answer to the privacy policy, or null before the first answer. */
    var privacyAgreed: Boolean?
        get() = if (preferences.contains(PRIVACY_AGREED)) preferences.getBoolean(PRIVACY_AGREED, false) else null
        set(value) = preferences.edit().putBoolean(PRIVACY_AGREED, value == true).apply()

    /** The logged-in user as JSON, and the token of the login. */
    var user: String?
        get() = preferences.getString(USER, null)
        set(value) = preferences.edit().putString(USER, value).apply()

    var token: String?
        get() = preferences.getString(TOKEN, null)
        set(value) = preferences.edit().putString(TOKEN, value).apply()

    private companion object {
        const val PRIVACY_AGREED = "privacy_agreed"
        const val USER = "user"
        const val TOKEN = "token"
    }
}

class BrowserPreference(context: Context)
