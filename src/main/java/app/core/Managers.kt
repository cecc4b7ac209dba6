/*
 * App startup, account and upgrade managers, built from a Context or UserRepository.
 */
package app.core

import android.content.Context
import app.user.repository.UserRepository

class AppInitializer(context: Context)

class AccountManager(userRepository: UserRepository)

class UpgradeManager(context: Context)
