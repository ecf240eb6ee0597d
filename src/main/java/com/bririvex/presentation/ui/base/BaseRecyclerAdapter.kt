package com.bririvex.presentation.ui.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the rows' items; a click on a row calls back with its item and position. Subclasses fill
 * the row and call onBindViewHolder last.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    val items: List<T>,
    private val onClickCallback: (T, Int) -> Unit
) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The item is looked up by the position bound here. Subclasses call this after filling the
        // row; a row bound without it gets no click listener.
        holder.itemView.setOnClickListener { onClickCallback(items[position], position) }
    }
}
