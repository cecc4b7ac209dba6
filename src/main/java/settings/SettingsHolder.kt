/*
 * Holds a lazy Koin lookup of SettingsRepository, resolved on its first access.
 */
package settings

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.SettingsRepository

class SettingsHolder : KoinComponent {
    val repositoryLazy: Lazy<Any?> = inject<SettingsRepository>()
}
