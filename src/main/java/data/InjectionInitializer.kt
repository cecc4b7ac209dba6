package data

import app.favorites.repository.FavoritesRepository
import app.file.repository.FileRepository
import app.shortcut.repository.ShortCutRepository
import bookmark.BookmarkDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import preferences.ThemePreferencesImpl
import preferences.ToolbarPreferencesImpl
import repository.SettingsRepository
import settings.SettingsHolder

/**
 * Looks a dependency up in Koin on first use, as the initializer of a lazy property; kind selects
 * the type.
 */
class InjectionInitializer(private val owner: KoinComponent, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        19 -> owner.get<UserAgentRepositoryImpl>()
        20 -> owner.get<SettingsRepository>()
        21 -> owner.get<ThemePreferencesImpl>()
        22 -> owner.get<BookmarkDao>()
        23 -> owner.get<TabRepository>()
        24 -> owner.get<DownloadRepository>()
        25 -> owner.get<SettingsHolder>()
        26 -> owner.get<ToolbarPreferencesImpl>()
        27 -> owner.get<FavoritesRepository>()
        28 -> owner.get<ShortCutRepository>()
        else -> owner.get<FileRepository>()
    }
}
