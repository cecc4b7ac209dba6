package explorer

import kotlin.coroutines.Continuation

/** Combines the path with the refresh counter: kind 0 keeps the path, so a bump recomputes it. */
class PathCombiner(private val kind: Int, continuation: Continuation<*>?) : suspend (Any?, Int) -> Any? {
    override suspend fun invoke(path: Any?, counter: Int): Any? = path
}
