package com.bririvex.domain.entity

/**
 * The whole content: every category (sub-menu item) with its stories.
 */
data class Menu(
    val name: String,
    val subMenuItems: MutableList<SubMenuItem>
)
