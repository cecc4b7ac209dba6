/*
 * Robolectric tests of ShortCutRepository against a local backend and the real cache database.
 * They check syncing of categories, shortcuts and home entries, lookup of entries by type and
 * link, and that stored entries survive a failed later sync.
 */
package app.shortcut.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import backend.BackendServer
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.Result
import entity.CategoryWithShortCuts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.KoinTest
import org.koin.test.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortCutRepositoryTest : KoinTest {
    private val backend = BackendServer()

    /**
     * Runs before each test, so the repository that test resolves is built against this backend.
     */
    @Before
    fun pointAtBackend() = getKoin().setProperty("baseUrl", backend.url)

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun syncsCategoriesShortCutsAndEntriesIntoTheDatabase() = runBlocking {
        val repository = get<ShortCutRepository>()
        @Suppress("UNCHECKED_CAST")
        val categories = (repository.observeShortCuts().first() as Result.Success<List<CategoryWithShortCuts>>).data
        assertEquals(listOf("常用", "视频", "购物"), categories.map { it.category.name })
        // Sorted by sortOrder here because the Room relation loads children in no fixed order.
        assertEquals(listOf("百度", "新浪", "腾讯"), categories[0].shortCuts.sortedBy { it.sortOrder }.map { it.name })
        assertEquals(listOf(true, false, false), categories[0].shortCuts.sortedBy { it.sortOrder }.map { it.added })

        // A successful sync reports Success(true).
        assertEquals(Result.Success(true), repository.loadShortCuts())
        val dao = get<CacheDatabase>().shortCutDao()
        // order is backtick-quoted because it is an SQL keyword.
        val entries = dao.entries(SimpleSQLiteQuery("select * from short_cut_entry order by `order`"))
        assertEquals(listOf(1, 2, 3, 4), entries.map { it.id })
        // Ids 1 to 4 sit at orders 0 to 3 after the sync.
        assertEquals(listOf(0, 1, 2, 3), entries.map { it.order })
    }

    @Test
    fun hasShortCutEntryAsksForTheRootWithoutALinkAndAnExactMatchWithOne() = runBlocking {
        val repository = get<ShortCutRepository>()
        repository.loadShortCuts()
        // A null or blank link asks for the type's root entry. Types 2 and 3 have one; type 1 does
        // not.
        assertTrue(repository.hasShortCutEntry(2, null))
        assertTrue(repository.hasShortCutEntry(3, " "))
        assertFalse(repository.hasShortCutEntry(1, ""))
        // With a link, both type and link must match exactly. Another type or a trailing slash
        // fails.
        assertTrue(repository.hasShortCutEntry(1, "https://www.baidu.com"))
        assertFalse(repository.hasShortCutEntry(2, "https://www.baidu.com"))
        assertFalse(repository.hasShortCutEntry(1, "https://www.baidu.com/"))
    }

    @Test
    fun aFailedSyncKeepsTheStoredEntriesAndReportsTheError() = runBlocking {
        val repository = get<ShortCutRepository>()
        repository.loadShortCuts()
        backend.stop()
        // With the backend stopped, the second sync reports an Error.
        assertTrue(repository.loadShortCuts() is Result.Error)
        // Entries stored by the first sync stay queryable after the failure.
        assertTrue(repository.hasShortCutEntry(1, "https://www.bilibili.com"))
    }
}
