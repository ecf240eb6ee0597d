/*
 * The sealed set of toolbar actions carried by the settings view model's event LiveData, so a
 * `when` over them can be exhaustive.
 */
package com.bririvex.presentation.ui.read.entity

sealed class ToolbarItemSelectionEvent  {

    class ShareEvent: ToolbarItemSelectionEvent()
    class RandomReadItemEvent: ToolbarItemSelectionEvent()
    class ChangeTextSizeEvent: ToolbarItemSelectionEvent()
    class ChangeNightModeEvent: ToolbarItemSelectionEvent()
    class AddToFavoriteEvent: ToolbarItemSelectionEvent()

}
