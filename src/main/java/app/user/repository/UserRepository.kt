package app.user.repository

import app.preference.UserPreference

class UserRepository(preference: UserPreference)
