package settings

import data.InjectionInitializer
import org.koin.core.component.KoinComponent

class SettingsHolder : KoinComponent {
    val repositoryLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectionInitializer(this, 20))
}
