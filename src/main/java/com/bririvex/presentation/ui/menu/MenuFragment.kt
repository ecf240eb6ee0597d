/*
 * Shows the menu's categories as a vertical list, using the MenuViewModel shared with the host
 * activity. Each Menu the view model publishes replaces the adapter. Tapping a row passes that
 * row's position to the view model to load the category.
 */
package com.bririvex.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bririvex.presentation.R
import com.bririvex.presentation.ui.base.BaseFragment

/**
 * The main screen: the categories of the menu; a tapped one is opened in the sub-menu.
 */
class MenuFragment : BaseFragment() {

    private val menuViewModel: MenuViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_submenu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A new
        // adapter is built for each emitted menu, so the list always reflects the latest one.
        menuViewModel.menuLiveData.observe(viewLifecycleOwner) { menu ->
            recyclerView.adapter = SubmenuItemRecyclerAdapter(menu.subMenuItems) { _, position ->
                menuViewModel.loadSubMenuItem(position)
            }
        }
    }
}
