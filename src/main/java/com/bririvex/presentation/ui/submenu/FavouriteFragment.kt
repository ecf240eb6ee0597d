/*
 * Lists the user's favourite read items, using the MenuViewModel shared with the activity. Once
 * the view exists it adds a divider and observes the favourite ids. Each update collects the
 * matching items from every submenu of the current menu and builds a new adapter, or shows a
 * placeholder when none match. Tapping an item asks the view model to load it.
 */
package com.bririvex.presentation.ui.submenu

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bririvex.domain.entity.ReadItem
import com.bririvex.presentation.R
import com.bririvex.presentation.ui.base.BaseFragment
import com.bririvex.presentation.ui.menu.MenuViewModel

class FavouriteFragment: BaseFragment() {

    /**
     * activityViewModels gives this fragment the same instance that the activity and its other
     * fragments use.
     */
    private val menuVIewModel: MenuViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_submenu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        observeFavoriteItemsLiveData()
    }

    private fun setupUi() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).let {
            // Runs once per created view, so dividers are not added twice.
            it.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.primary_light)))
            })
        }
    }

    private fun observeFavoriteItemsLiveData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. If the menu has
        // not loaded yet, the update is dropped and nothing changes until the favourites change
        // again.
        menuVIewModel.favoriteReadItemsLiveData.observe(viewLifecycleOwner) { favoriteReadItemIds ->
            menuVIewModel.menuLiveData.value?.let { menu ->
                val favoriteReadItems = menu.subMenuItems
                    .flatMap {
                        // Items come out in submenu order, not in the order of the favourites. An
                        // item listed in two submenus appears twice.
                        it.readItems.filter { favoriteReadItemIds.contains(it.id) }
                    }
                showFavoriteItems(favoriteReadItems)
            }
        }
    }

    private fun showFavoriteItems(favoriteItems: List<ReadItem>) {
        // The placeholder and an emptied list are shown for an empty list; a non-empty list hides
        // the placeholder again.
        if(favoriteItems.size == 0){
            requireView().findViewById<TextView>(R.id.text_view_favorite_placeholder).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = null
        }
        else {
            requireView().findViewById<TextView>(R.id.text_view_favorite_placeholder).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).let {
                // Each update replaces the layout manager and the adapter, not just the data.
                it.layoutManager = LinearLayoutManager(requireContext())
                // The click's second argument is ignored; only the item is passed on.
                it.adapter = ReadItemRecyclerAdapter(favoriteItems) { item, _ ->
                    menuVIewModel.loadReadItem(item)
                }
            }
        }
    }
}
