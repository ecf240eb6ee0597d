/*
 * Holds the menu screen's state as LiveData: the loaded menu, the selected sub-menu and read item,
 * the favourite item ids, and an action counter used for ads. The menu starts loading when the
 * view model is built. The favourites start loading the first time their LiveData is read. Both
 * arrive through use-case subscriptions, and only Success results are written. Next and previous
 * navigation needs both a selected sub-menu and a selected item. Picking an item directly or at
 * random clears the sub-menu, so navigation then does nothing.
 */
package com.bririvex.presentation.ui.menu

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bririvex.domain.common.ResultState
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.SubMenuItem
import com.bririvex.domain.usecase.favorite.GetUserProgressUseCase
import com.bririvex.domain.usecase.menu.GetMenuUseCase
import com.bririvex.presentation.ui.base.BaseViewModel
import javax.inject.Inject

class MenuViewModel @Inject constructor(
    private val getMenuUseCase: GetMenuUseCase,
    private val getUserProgressUseCase: GetUserProgressUseCase,
) : BaseViewModel() {

    companion object {
        // Number of app actions consumed each time an ad is shown
        val ADS_APP_ACTIONS = 5
    }

    val menuLiveData = MutableLiveData<Menu>().also { loadMenu() }
    val selectedSubMenuItemLiveData: MutableLiveData<SubMenuItem?> by lazy { MutableLiveData<SubMenuItem?>() }
    val selectedReadItemLiveData: MutableLiveData<ReadItem?> by lazy { MutableLiveData<ReadItem?>() }
    /**
     * This is lazy, so favourites are fetched only when something first reads this property.
     * toggleFavoriteItem later edits the held list in place.
     */
    val favoriteReadItemsLiveData: MutableLiveData<MutableList<Long>> by lazy {
        MutableLiveData<MutableList<Long>>().also { loadFavoriteReadItems() }
    }
    /**
     * The count starts at 3. appAction adds one and actionAdShown subtracts ADS_APP_ACTIONS, so 3
     * plus 4 actions gives 7, and one ad then leaves 2.
     */
    val actionsCountLiveData: MutableLiveData<Int> by lazy { MutableLiveData(3) }

    private fun loadMenu() {
        Log.d("my_tag", "loadMenu: ")
        getMenuUseCase.getMenu()
            .subscribe { resultState ->
                if (resultState is ResultState.Success)
                    menuLiveData.value = resultState.data
            }
    }

    private fun loadFavoriteReadItems() {
        getUserProgressUseCase.getFavoriteItems()
            .subscribe { resultState ->
                if (resultState is ResultState.Success)
                    favoriteReadItemsLiveData.value = resultState.data.toMutableList()
            }
    }

    /**
     * This is ignored until the menu has loaded, and an index outside subMenuItems throws.
     */
    fun loadSubMenuItem(index: Int) {
        menuLiveData.value?.let { menu ->
            selectedSubMenuItemLiveData.value = menu.subMenuItems[index]
        }
    }

    /**
     * This needs both a loaded menu and a selected sub-menu, or the call is ignored. The index
     * points into that sub-menu's readItems, and an index out of range throws.
     */
    fun loadReadItem(index: Int) {
        menuLiveData.value?.let {
            selectedSubMenuItemLiveData.value?.let { submenuItem ->
                selectedReadItemLiveData.value = submenuItem.readItems[index]
            }
        }
    }

    fun loadReadItem(readItem: ReadItem) {
        selectedSubMenuItemLiveData.value = null
        selectedReadItemLiveData.value = readItem
    }

    /**
     * The sub-menu is chosen first among those with a suitable item, then an item within it, so
     * sub-menus are equally likely whatever their size. When nothing is left, such as when every
     * item is done or favourite, the selection stays as it is.
     */
    fun loadRandomReadItem() {
        menuLiveData.value?.let { menu ->
            val submenuItem = menu.subMenuItems.filter { subMenu ->
                subMenu.readItems.find { readItem ->
                    isSuitableRandomItem(readItem)
                } != null
            }.randomOrNull() ?: return

            // random() cannot fail here, because this sub-menu was kept only for having at least
            // one suitable item.
            val readItem = submenuItem.readItems.filter { isSuitableRandomItem(it) }.random()
            selectedSubMenuItemLiveData.value = null
            selectedReadItemLiveData.value = readItem
        }
    }

    private fun isSuitableRandomItem(readItem: ReadItem): Boolean {
        return readItem.status != ReadItem.Status.READ_DONE
                && readItem.status != ReadItem.Status.FAVOURITE
    }

    fun toggleFavoriteItem() {
        selectedReadItemLiveData.value?.let { selectedItem ->
            favoriteReadItemsLiveData.value?.let { favList ->
                if (favList.contains(selectedItem.id))
                    favList.remove(selectedItem.id)
                else
                    favList.add(selectedItem.id)

                getUserProgressUseCase.setFavoriteItems(favList)
            }
            // Assigning the same list again makes observers fire, since the in-place edit above
            // does not notify them. This line runs even when the favourites have not loaded.
            favoriteReadItemsLiveData.value = favoriteReadItemsLiveData.value
        }
    }

    fun loadNextReadItem() {

        selectedSubMenuItemLiveData.value?.let { selectedSubMenu ->
            selectedReadItemLiveData.value?.let { selectedItem ->
                if (selectedSubMenu.readItems.contains(selectedItem)) {
                    // Items are matched by equality. With three items and the third selected,
                    // nextIndex is 3, so the selection stays on the last item.
                    val nextIndex = selectedSubMenu.readItems.indexOf(selectedItem) + 1
                    if (nextIndex < selectedSubMenu.readItems.size) {
                        selectedReadItemLiveData.value = selectedSubMenu.readItems[nextIndex]
                    }
                }
            }
        }
    }

    fun loadPrevReadItem() {
        selectedSubMenuItemLiveData.value?.let { selectedSubMenu ->
            selectedReadItemLiveData.value?.let { selectedItem ->
                if (selectedSubMenu.readItems.contains(selectedItem)) {
                    val prevIndex = selectedSubMenu.readItems.indexOf(selectedItem) - 1
                    // At the first item, prevIndex is -1 and the selection is left unchanged.
                    if (prevIndex >= 0) {
                        selectedReadItemLiveData.value = selectedSubMenu.readItems[prevIndex]
                    }
                }
            }
        }
    }

    fun appAction() {
        Log.d("ads-tag", "appAction: ")
        actionsCountLiveData.value?.let {
            actionsCountLiveData.value = it + 1
        }
    }

    fun actionAdShown() {
        actionsCountLiveData.value?.let {
            actionsCountLiveData.value = it - ADS_APP_ACTIONS
        }
    }

    /**
     * This only passes the progress on to the use case, and no LiveData here is updated by the
     * call.
     */
    fun setReadItemProgress(item: ReadItem, progress: Int) {
        getMenuUseCase.setReadItemProgress(item, progress)
    }
}
