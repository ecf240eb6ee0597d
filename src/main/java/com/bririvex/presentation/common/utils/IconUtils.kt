/*
 * Builds tinted, sized font icons as IconicsDrawable objects for toolbar actions, navigation items
 * and previous/next controls, using glyphs from the GoogleMaterial and FontAwesome fonts. No state
 * is kept: each call looks up a glyph by its string key, then sets a color resource and a dp size
 * inside apply, so every caller gets its own new drawable. Colors come either straight from
 * R.color entries or from two private helpers that hold the shared navigation and read-item
 * toolbar colors. Sizes fall into three tiers: 24dp for menu, back and navigation icons, 26dp for
 * read-item toolbar actions and 28dp for the previous and next icons.
 */
package com.bririvex.presentation.common.utils

import android.content.Context
import androidx.annotation.ColorRes
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeDp
import com.bririvex.presentation.R

/**
 * Being an object, this has a single instance, but nothing is cached: two calls for the same icon
 * return two separate drawables, so tinting one does not affect the other.
 */
object IconUtils {

    /**
     * The menu and back icons share the accent color and 24dp size; change both together to keep
     * them matching.
     */
    fun getToolbarIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_menu")).apply {
            colorRes = R.color.accent
            sizeDp = 24
        }
    }

    fun getToolbarBackIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_arrow_back")).apply {
            colorRes = R.color.accent
            sizeDp = 24
        }
    }

    /**
     * This share icon is 26dp with the read-item toolbar color, while getShareNavigationIcon
     * builds the same glyph at 24dp with the navigation color.
     */
    fun getToolbarShareIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_share"))
                .apply {
                    colorRes = getToolbarReadItemIconColorResource()
                    sizeDp = 26
                }
    }

    /**
     * The on and off favorite icons differ in both glyph and color: on uses faw_star1 with
     * favorite_color, and off uses faw_star with the shared read-item toolbar color.
     */
    fun getToolbarFavoriteOnIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_star1"))
                .apply {
                    colorRes = R.color.favorite_color
                    sizeDp = 26
                }
    }

    fun getToolbarFavoriteOffIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_star"))
                .apply {
                    colorRes = getToolbarReadItemIconColorResource()
                    sizeDp = 26
                }
    }

    /**
     * The night mode pair swaps only the glyph (faw_moon versus faw_moon1); color and size stay
     * the same.
     */
    fun getToolbarNightModeOffIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_moon"))
                .apply {
                    colorRes = getToolbarReadItemIconColorResource()
                    sizeDp = 26
                }
    }

    fun getToolbarNightModeOnIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_moon1"))
                .apply {
                    colorRes = getToolbarReadItemIconColorResource()
                    sizeDp = 26
                }
    }


    fun getToolbarTextSizeIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_text_height"))
                .apply {
                    colorRes = getToolbarReadItemIconColorResource()
                    sizeDp = 26
                }
    }

    fun getToolbarRandomReadItemIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_casino"))
                .apply {
                    colorRes = getToolbarReadItemIconColorResource()
                    sizeDp = 26
                }
    }


    /**
     * The navigation icons from here down are all 24dp, and most take their color from
     * getNavigationItemColorResource.
     */
    fun getSubMenuItemNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_eye")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }

    fun getMainScreenNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_home")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }

    fun getFavouriteNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_star1")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }

    fun getRandomReadItemNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_casino")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }

    fun getSearchNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_search")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }

    /**
     * This icon takes its own subscribe color instead of the shared navigation color.
     */
    fun getSubsribeNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_adversal")).apply {
            colorRes = R.color.navigation_subscribe_icon_color
            sizeDp = 24
        }
    }

    fun getShareNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, GoogleMaterial.getIcon("gmd_share")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }

    /**
     * This uses the same faw_star1 glyph as getFavouriteNavigationIcon but with the separate
     * navigation_favorite_icon_color.
     */
    fun getStarAppNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_star1")).apply {
            colorRes = R.color.navigation_favorite_icon_color
            sizeDp = 24
        }
    }

    fun getMoreAppsNavigationIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_th")).apply {
            colorRes = getNavigationItemColorResource()
            sizeDp = 24
        }
    }


    /**
     * The previous and next icons are the largest here at 28dp and use primary_light, not the
     * toolbar or navigation colors.
     */
    fun getPrevReadItemIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_arrow_alt_circle_left1")).apply {
            colorRes = R.color.primary_light
            sizeDp = 28
        }
    }

    fun getNextReadItemIcon(context: Context): IconicsDrawable {
        return IconicsDrawable(context, FontAwesome.getIcon("faw_arrow_alt_circle_right1")).apply {
            colorRes = R.color.primary_light
            sizeDp = 28
        }
    }

    /**
     * Returns a color resource id, not a resolved color; the drawable resolves it through the
     * context it was built with. Changing this one value recolors every navigation icon that calls
     * it.
     */
    @ColorRes
    private fun getNavigationItemColorResource() = R.color.navigation_view_icons_color

    /**
     * Shared by every 26dp read-item toolbar icon except favorite-on, so changing it recolors all
     * of them together.
     */
    @ColorRes
    private fun getToolbarReadItemIconColorResource() = R.color.read_fragment_toolbar_icons
}
