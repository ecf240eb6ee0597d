/*
 * Binds each sub-menu to a list row that shows its title, its completed read items out of the
 * total, and its picture. The view holder holds nothing, so each bind looks its views up by id.
 * Each bind clears any earlier Glide request on the image, loads from assets or a byte array (or
 * both), and calls the base adapter's bind last.
 */
package com.bririvex.presentation.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bririvex.domain.entity.SubMenuItem
import com.bririvex.presentation.R
import com.bririvex.presentation.common.utils.ImageLoader
import com.bririvex.presentation.ui.base.BaseRecyclerAdapter
import com.bumptech.glide.Glide

class SubmenuItemRecyclerAdapter(
    items: MutableList<SubMenuItem>,
    onClickCallback: (SubMenuItem, Int) -> Unit,
) : BaseRecyclerAdapter<SubMenuItem, SubmenuItemRecyclerAdapter.SubMenuViewHolder>(
    items,
    onClickCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubMenuViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.submenu_list_item, parent, false)
        return SubMenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubMenuViewHolder, position: Int) {
        // Items with progress above 80 count as completed
        val completedItemsCount = items[position].readItems.count { readItem ->
            readItem.progress > 80
        }
        holder.itemView.findViewById<TextView>(R.id.submenu_item_name_text_view).text =
            items[position].title
        holder.itemView.findViewById<TextView>(R.id.submenu_item_progress_text_view).text =
            " ${completedItemsCount} / ${items[position].readItems.size}"
        // The picture of an item bound to this row before is cleared first.
        Glide.with(holder.itemView.context).clear(holder.itemView.findViewById<ImageView>(R.id.submenu_item_image_view))
        items[position].imageUri?.let {
            ImageLoader.loadFromAssets(
                holder.itemView.findViewById<ImageView>(R.id.submenu_item_image_view),
                it
            )
        }

        // If an item has both imageUri and imageBytes, both loads target the same view, with the
        // byte-array load started second.
        items[position].imageBytes?.let {
            ImageLoader.loadFromByteArray(
                holder.itemView.findViewById<ImageView>(R.id.submenu_item_image_view),
                it
            )
        }

        // The base adapter's binding runs only after this row's own views are filled in.
        super.onBindViewHolder(holder, position)
    }

    class SubMenuViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
