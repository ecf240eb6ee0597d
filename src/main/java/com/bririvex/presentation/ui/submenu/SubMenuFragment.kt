/*
 * Shows the read items of the sub-menu item selected in the activity-scoped MenuViewModel as a
 * divided vertical list. After the view is created, it adds the divider once and then observes two
 * LiveData values. A new selection and a change in favourite ids both rebuild the adapter from the
 * current selection and the current favourite ids. Tapping a row passes only the row's position to
 * the view model's loadReadItem.
 */
package com.bririvex.presentation.ui.submenu

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bririvex.domain.entity.SubMenuItem
import com.bririvex.presentation.R
import com.bririvex.presentation.ui.base.BaseFragment
import com.bririvex.presentation.ui.menu.MenuViewModel

class SubMenuFragment :
    BaseFragment() {

    /**
     * activityViewModels shares one instance with the hosting activity, so a selection made
     * elsewhere in that activity reaches this fragment.
     */
    private val menuVIewModel: MenuViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_submenu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()

        // LiveData delivers its current value when an observer becomes active, so an existing
        // selection is shown without waiting for a new one.
        observeSubMenuLiveData()
    }

    private fun setupUi() {
        // The `!!` holds only because this is called from onViewCreated, after onCreateView has
        // returned the inflated layout.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.primary_light)))
                // Here `this` is the divider, and addItemDecoration resolves to the RecyclerView
                // from the outer apply.
                addItemDecoration(this)
            }
        }
    }

    private fun observeSubMenuLiveData() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // recreated view registers fresh observers.
        menuVIewModel.selectedSubMenuItemLiveData.observe(viewLifecycleOwner,
            { subMenuItem ->
                subMenuItem?.also {
                    // A null selection is ignored, so the previous adapter stays in place.
                    showSubMenu(subMenuItem)
                }
            })

        menuVIewModel.favoriteReadItemsLiveData.observe(viewLifecycleOwner,
            {
                // A favourites change only redraws when a selection already exists; the changed
                // ids are read again in showSubMenu.
                menuVIewModel.selectedSubMenuItemLiveData.value?.let { subMenuItem ->
                    showSubMenu(subMenuItem)
                }
            })
    }

    private fun showSubMenu(subMenuItem: SubMenuItem) {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Each call builds a new layout manager and adapter, so the list is rebuilt from
            // scratch rather than updated in place.
            layoutManager = LinearLayoutManager(this@SubMenuFragment.context)

            adapter = ReadItemRecyclerAdapter(
                subMenuItem.readItems,
                menuVIewModel.favoriteReadItemsLiveData.value
            ) { _, position ->
                menuVIewModel.loadReadItem(position)
            }
        }
    }
}
