/*
 * Shows a list of ReadItem entries as read_list_item rows, handing the list and the click callback
 * to BaseRecyclerAdapter. Each newly inflated row gets its progress bar tinted once. Each bind
 * then sets the title colour, title, favourite star, duration and progress from the item at that
 * position, and calls the base bind last. The star depends on favoriteItemIds, a mutable list read
 * at bind time.
 */
package com.bririvex.presentation.ui.submenu

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bririvex.domain.entity.ReadItem
import com.bririvex.presentation.R
import com.bririvex.presentation.common.utils.IconUtils
import com.bririvex.presentation.common.utils.ReadItemUtils
import com.bririvex.presentation.ui.base.BaseRecyclerAdapter

/**
 * favoriteItemIds can be reassigned, but nothing here refreshes rows, so rows already bound keep
 * their star until they are bound again.
 */
class ReadItemRecyclerAdapter(
    items: List<ReadItem>,
    var favoriteItemIds: List<Long>? = null,
    onClickCallback: (ReadItem, position: Int) -> Unit,
) :
    BaseRecyclerAdapter<ReadItem, ReadItemRecyclerAdapter.ReadItemViewHolder>(items, onClickCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the row's root are applied.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.read_list_item, parent, false)

        // Set progressBar color
        v.findViewById<ProgressBar>(R.id.progress_bar).progressDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(parent.context, R.color.progress_bar_color), PorterDuff.Mode.MULTIPLY)

        return ReadItemViewHolder(v)
    }

    /**
     * Both the title colour and the star are set in every branch because holders are reused, and a
     * branch left unset would keep the previous row's state.
     */
    override fun onBindViewHolder(holder: ReadItemViewHolder, position: Int) {
        // Set grey text
        if (items[position].progress > 80) {
            // The threshold is strict: progress 81 greys the title, while exactly 80 stays black.
            holder.itemView.findViewById<TextView>(R.id.read_item_name_text_view)
                .setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        android.R.color.darker_gray
                    )
                )
        } else {
            holder.itemView.findViewById<TextView>(R.id.read_item_name_text_view)
                .setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        android.R.color.black
                    )
                )
        }

        // title
        holder.itemView.findViewById<TextView>(R.id.read_item_name_text_view).text = items[position].title

        // Without a favorites list every item shows the star
        if (favoriteItemIds?.contains(items[position].id) != false) {
            // A listed id makes contains return true, so the star is shown; a list that lacks the
            // id gives false, which is the only case that clears the star.
            holder.itemView.findViewById<ImageView>(R.id.image_view_favorite)
                .setImageDrawable(IconUtils.getStarAppNavigationIcon(holder.itemView.context))
        } else {
            // The drawable is cleared explicitly because a recycled row may still show the star
            // from an earlier item.
            holder.itemView.findViewById<ImageView>(R.id.image_view_favorite)
                .setImageDrawable(null)
        }

        // duration
        holder.itemView.findViewById<TextView>(R.id.text_view_read_item_duration).text  = "${ReadItemUtils.getReadItemReadingDuration(items[position])} мин."

        // progress
        holder.itemView.findViewById<ProgressBar>(R.id.progress_bar).progress  = items[position].progress

        // The base bind runs after all fields are set.
        super.onBindViewHolder(holder, position)
    }


    /**
     * The holder caches no child views, so each bind looks them up again with findViewById.
     */
    class ReadItemViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
