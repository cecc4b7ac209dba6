package browser

import app.favorites.repository.FavoritesRepository
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.io.File
import kotlin.coroutines.Continuation

/**
 * What a transformLatest emits for each value, by kind: 1 whether the page URL is a favourite, 2
 * the names of a path's directories (its bread crumbs); other kinds pass the value on.
 */
class LatestTransform(
    private val kind: Int,
    private val owner: Any,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            1 -> {
                val repository = (owner as FavoriteStateViewModel).favoritesLazy.value as FavoritesRepository
                if (value is String) collector.emitAll(repository.isFavorite(value)) else collector.emit(false)
            }
            2 -> collector.emit((value as List<*>).map { (it as File).name })
            else -> collector.emit(value)
        }
    }
}
