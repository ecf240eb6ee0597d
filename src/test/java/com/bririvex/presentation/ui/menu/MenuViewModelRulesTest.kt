/*
 * Checks MenuViewModel's rules for stepping through stories, favourites, random picks and the
 * action count, using the real chain of data sources over AssetsSqLiteDatabase and the "prefs"
 * SharedPreferences. Each test builds its view model with viewModel(). A second viewModel() call
 * over the same prefs reads back what the first one stored. Assertions read the prefs file
 * directly, so persistence is checked as stored strings and not only as LiveData values.
 */
package com.bririvex.presentation.ui.menu

import android.content.Context
import com.bririvex.TestSupport.idleUntil
import com.bririvex.data.database.AssetsSqLiteDatabase
import com.bririvex.data.datasource.menu.MenuDataBaseDataSourceImpl
import com.bririvex.data.datasource.menu.UserStatusSharedPreferencesDataSourceImpl
import com.bririvex.data.repository.favorite.UserProgressRepositoryImpl
import com.bririvex.data.repository.menu.MenuRepositoryImpl
import com.bririvex.domain.entity.ReadItem.Status
import com.bririvex.domain.usecase.favorite.GetUserProgressUseCaseImpl
import com.bririvex.domain.usecase.menu.GetMenuUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuViewModelRulesTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The same "prefs" file is handed to the status data source and read directly by the
     * assertions, so what a test reads here is what the view model wrote.
     */
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    private fun viewModel(): MenuViewModel {
        val status = UserStatusSharedPreferencesDataSourceImpl(prefs)
        val vm = MenuViewModel(
            GetMenuUseCaseImpl(MenuRepositoryImpl(MenuDataBaseDataSourceImpl(AssetsSqLiteDatabase(app)), status)),
            GetUserProgressUseCaseImpl(UserProgressRepositoryImpl(status)))
        // The condition handed to idleUntil is that both the menu and the favourites list hold a
        // value, because the tests then read menuLiveData.value!! and compare favourite lists
        // straight away.
        idleUntil { vm.menuLiveData.value != null && vm.favoriteReadItemsLiveData.value != null }
        return vm
    }

    /**
     * Yields null when no story is selected, which the assertions treat as a valid outcome.
     */
    private fun MenuViewModel.selectedId() = selectedReadItemLiveData.value?.id

    /** Next/prev step within the selected category, stop at its ends, and do nothing without one. */
    @Test
    fun nextAndPrevStayWithinTheCategory() {
        val vm = viewModel()
        vm.loadSubMenuItem(0)
        vm.loadReadItem(0)
        // Stepping back from the first story of category 0 keeps id 1, so the start is a stop and
        // does not wrap around.
        vm.loadPrevReadItem()
        assertEquals(1L, vm.selectedId())
        vm.loadNextReadItem(); vm.loadNextReadItem()
        assertEquals(3L, vm.selectedId())
        // Category 0 ends at id 3, so a third next leaves 3 selected.
        vm.loadNextReadItem()
        assertEquals(3L, vm.selectedId())
        vm.loadPrevReadItem()
        assertEquals(2L, vm.selectedId())

        // This overload takes the story object rather than an index and clears the category, so
        // next and prev then leave id 7 in place.
        vm.loadReadItem(vm.menuLiveData.value!!.subMenuItems[2].readItems[1])
        assertNull(vm.selectedSubMenuItemLiveData.value)
        vm.loadNextReadItem(); vm.loadPrevReadItem()
        assertEquals(7L, vm.selectedId())
    }

    /** Toggling adds then removes the selected story's id and stores the set for a later start. */
    @Test
    fun favouriteToggleAddsRemovesAndPersists() {
        val vm = viewModel()
        vm.loadSubMenuItem(1)
        vm.loadReadItem(1)
        vm.toggleFavoriteItem()
        assertEquals(listOf(5L), vm.favoriteReadItemsLiveData.value)
        // Ids are stored as strings under "favorite_items", while the view model exposes them as
        // Longs.
        assertEquals(setOf("5"), prefs.getStringSet("favorite_items", null))
        val later = viewModel()
        assertEquals(listOf(5L), later.favoriteReadItemsLiveData.value)
        // The new view model does not restore the selection, so the story object from the first
        // view model is selected before toggling.
        later.loadReadItem(vm.selectedReadItemLiveData.value!!)
        later.toggleFavoriteItem()
        assertEquals(emptyList<Long>(), later.favoriteReadItemsLiveData.value)
        // Removing the last id leaves an empty set stored rather than a missing key, which the
        // null default would reveal.
        assertEquals(emptySet<String>(), prefs.getStringSet("favorite_items", null))
    }

    /** The random pick skips READ_DONE and FAVOURITE stories and categories left without any, and clears the category; with none left it keeps the story. */
    @Test
    fun randomPickOnlyFromSuitableStories() {
        val vm = viewModel()
        val cats = vm.menuLiveData.value!!.subMenuItems
        // Statuses are changed on the objects held in menuLiveData, and the picks below depend on
        // the view model reading those same objects; category 0 is left with no suitable story.
        cats[0].readItems.forEachIndexed { i, s -> s.status = if (i == 0) Status.READ_DONE else Status.FAVOURITE }
        cats[1].readItems[0].status = Status.READ_DONE
        cats[2].readItems.forEach { it.status = Status.FAVOURITE }
        cats[2].readItems[2].status = Status.NEW
        val picked = mutableSetOf<Long?>()
        vm.loadSubMenuItem(0)
        // Over 200 draws both remaining candidates, 5 and 8, are expected to appear, and every
        // draw must also clear the category chosen above.
        repeat(200) {
            vm.loadRandomReadItem()
            assertNull(vm.selectedSubMenuItemLiveData.value)
            picked += vm.selectedId()
        }
        assertEquals(setOf(5L, 8L), picked)
        // Once every story is READ_DONE nothing qualifies, so the pick must keep the current
        // selection.
        cats.flatMap { it.readItems }.forEach { it.status = Status.READ_DONE }
        val shown = vm.selectedId()
        vm.loadRandomReadItem()
        assertEquals(shown, vm.selectedId())
    }

    /** The action count starts at 3, rises by 1 per app action and drops by 5 per shown ad. */
    @Test
    fun actionCountRisesPerActionAndDropsPerAd() {
        val vm = viewModel()
        assertEquals(3, vm.actionsCountLiveData.value)
        vm.appAction(); vm.appAction()
        assertEquals(5, vm.actionsCountLiveData.value)
        vm.actionAdShown()
        // Two actions raise 3 to 5, and one ad takes off 5, leaving 0.
        assertEquals(0, vm.actionsCountLiveData.value)
    }
}
