/*
 * Tests the data layer without UI, against the database shipped in assets and the
 * SharedPreferences file "prefs". It reads the menu straight from the SQLite data source and
 * checks when the bundled database file is copied to the app's database path. It also checks that
 * the menu and settings repositories combine stored values with loaded data and wrap the result in
 * ResultState.Success. Repository results are delivered on the main thread, so first() subscribes
 * and then idles the main looper until a value or an error has arrived.
 */
package com.bririvex.data

import android.content.Context
import com.bririvex.TestSupport.idleUntil
import com.bririvex.data.database.AssetsSqLiteDatabase
import com.bririvex.data.datasource.menu.MenuDataBaseDataSourceImpl
import com.bririvex.data.datasource.menu.MenuDataSource
import com.bririvex.data.datasource.menu.UserStatusSharedPreferencesDataSourceImpl
import com.bririvex.data.datasource.settings.UserSettingsSharedPreferencesDataSourceImpl
import com.bririvex.data.repository.menu.MenuRepositoryImpl
import com.bririvex.data.repository.settings.UserSettingsRepositoryImpl
import com.bririvex.domain.common.ResultState
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.domain.entity.SubMenuItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataRulesTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    /**
     * Lazy, so the asset is read once, and only by the test that compares file contents with it.
     */
    private val bundled by lazy { app.assets.open("database.db").use { it.readBytes() } }

    private fun menuSource() = MenuDataBaseDataSourceImpl(AssetsSqLiteDatabase(app))

    /**
     * Both the item and the error are stored in got. A failure is therefore returned instead of
     * leaving the wait to time out, and the caller's cast or equality check then fails on it. The
     * repositories observe on the main thread, so onNext runs only while idleUntil pumps the main
     * looper.
     */
    private fun <T> Flowable<ResultState<T>>.first(): Any {
        var got: Any? = null
        subscribe({ got = it }, { got = it })
        idleUntil { got != null }
        return got!!
    }

    /** Categories and stories come from database.db in table order, one text part each, "[BR]" -> "\n   ". */
    @Test
    fun readsCategoriesAndStoriesFromTheShippedDatabase() {
        val menu = menuSource().getMenu().blockingGet()
        assertEquals(listOf("Бизнес", "Спорт", "Наука"), menu.subMenuItems.map { it.title })
        assertEquals(listOf(1L, 2L, 3L), menu.subMenuItems.map { it.id })
        assertEquals(listOf(listOf(1L, 2L, 3L), listOf(4L, 5L), listOf(6L, 7L, 8L)),
            menu.subMenuItems.map { c -> c.readItems.map { it.id } })
        assertEquals(listOf("Первый марафон", "Тренер из двора"), menu.subMenuItems[1].readItems.map { it.title })
        // Each category's icon blob must begin with the four bytes built on the next line, the
        // start of the PNG signature.
        menu.subMenuItems.forEach { c ->
            val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
            assertArrayEquals(png, c.imageBytes!!.copyOf(4))
        }
        val stories = menu.subMenuItems.flatMap { it.readItems }
        stories.forEach { s ->
            assertEquals(1, s.parts.size)
            assertEquals(ReadItemPart.TYPE_TEXT, s.parts[0].type)
            assertEquals("none", s.imageName)
            assertFalse(s.parts[0].content.contains("[BR]"))
        }
        assertTrue(stories[0].parts[0].content.startsWith(
            "Он начал с одного прилавка у вокзала и продавал горячий чай по утрам.\n   Через г"))
    }

    /** The first start copies the bundled db (folder created); a file shorter than DATABASE_SIZE is replaced, a full one kept. */
    @Test
    fun copiesTheBundledDatabaseOnlyWhenMissingOrShort() {
        val file = app.getDatabasePath("database.db")
        // Deleting the whole databases folder checks that the constructor recreates the directory
        // before copying.
        file.parentFile!!.deleteRecursively()
        AssetsSqLiteDatabase(app)
        assertArrayEquals(bundled, file.readBytes())

        // A 100-byte file is shorter than the expected size, so the constructor must overwrite it
        // with the bundled copy.
        file.writeBytes(ByteArray(100))
        AssetsSqLiteDatabase(app)
        assertArrayEquals(bundled, file.readBytes())

        // A file of this length counts as complete. The zero-filled file must therefore survive
        // the constructor unchanged, which shows that only the size is checked, not the content.
        val complete = ByteArray(9458688)
        file.writeBytes(complete)
        AssetsSqLiteDatabase(app)
        assertArrayEquals(complete, file.readBytes())
    }

    /** Every story gets the progress stored under "last_position_<id>", 0 where none is stored; a menu without stories still comes. */
    @Test
    fun repositoryAppliesStoredProgressToEveryStory() {
        // commit() writes synchronously, so the repository sees both values. Ids 1 and 8 are the
        // first and last stories of the shipped database.
        prefs.edit().putInt("last_position_1", 50).putInt("last_position_8", 95).commit()
        val repo = MenuRepositoryImpl(menuSource(), UserStatusSharedPreferencesDataSourceImpl(prefs))
        val menu = (repo.getMenu().first() as ResultState.Success<Menu>).data
        val progress = menu.subMenuItems.flatMap { it.readItems }.associate { it.id to it.progress }
        assertEquals(mapOf(1L to 50, 2L to 0, 3L to 0, 4L to 0, 5L to 0, 6L to 0, 7L to 0, 8L to 95), progress)
        // A category with an empty story list checks that the repository still emits, and emits
        // the menu unchanged.
        val empty = Menu("m", mutableListOf(SubMenuItem(1, "c", mutableListOf())))
        val emptyRepo = MenuRepositoryImpl(object : MenuDataSource { override fun getMenu() = Single.just(empty) },
            UserStatusSharedPreferencesDataSourceImpl(prefs))
        assertEquals(ResultState.Success(empty), emptyRepo.getMenu().first())
    }

    /** Progress defaults to 0 and favourites to none; both persist under their keys for a new instance. */
    @Test
    fun userStatusDefaultsAndPersistence() {
        val status = UserStatusSharedPreferencesDataSourceImpl(prefs)
        assertEquals(0, status.getReadItemProgress(7).blockingGet())
        assertEquals(emptyList<Long>(), status.getFavoriteReadItemIds().blockingGet())
        status.setReadItemProgress(7, 42)
        // Id 3 is passed twice. The read-back below expects two ids, so the duplicate is stored
        // once.
        status.putFavoriteItemIds(listOf(3, 1, 3))
        assertEquals(42, prefs.getInt("last_position_7", -1))
        // A second data source must read back the same values, which shows they come from the
        // preferences rather than from state held in the first instance.
        val again = UserStatusSharedPreferencesDataSourceImpl(app.getSharedPreferences("prefs", Context.MODE_PRIVATE))
        assertEquals(42, again.getReadItemProgress(7).blockingGet())
        assertEquals(setOf(1L, 3L), again.getFavoriteReadItemIds().blockingGet().toSet())
        assertEquals(2, again.getFavoriteReadItemIds().blockingGet().size)
    }

    /** Night mode false and text size 18 by default; stored values come back through the repository as Success. */
    @Test
    fun userSettingsDefaultsPersistAndReadBack() {
        val settings = UserSettingsSharedPreferencesDataSourceImpl(prefs)
        assertEquals(false, settings.getNightModeOn().blockingGet())
        assertEquals(18, settings.getTextSize().blockingGet())
        settings.setNightModeOn(true)
        settings.setTextSize(24)
        // The repository reads through its own data source, so getting Success values back proves
        // that the setters stored them.
        val repo = UserSettingsRepositoryImpl(
            UserSettingsSharedPreferencesDataSourceImpl(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        assertEquals(ResultState.Success(true), repo.getNightModeOnValue().first())
        assertEquals(ResultState.Success(24), repo.getTextSizeValue().first())
    }
}
