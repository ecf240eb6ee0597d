/*
 * Describes the menu JSON as Gson-mapped data classes nested under one sealed base: a response
 * wraps one menu, whose sub-menu items each hold read items, and each read item is split into
 * typed content parts. Each SerializedName annotation fixes the JSON key, so renaming a Kotlin
 * property leaves parsing unchanged.
 */
package com.bririvex.data.api

import com.google.gson.annotations.SerializedName

interface MenuApi {
    sealed class Dto {
        data class MenuResponse(
            @SerializedName("menu")
            val menu: Menu
        ) : Dto()

        data class Menu(
            @SerializedName("name")
            val name: String,
            @SerializedName("sub_menu_items")
            val subMenuItems: List<SubMenuItem>
        ) : Dto()

        data class SubMenuItem(
            @SerializedName("name")
            val name: String,
            @SerializedName("image")
            val imageName: String,
            @SerializedName("read_items")
            val readItems: List<ReadItem>
        ) : Dto()

        data class ReadItem(
            @SerializedName("id")
            val id: Long,
            @SerializedName("name")
            val name: String,
            @SerializedName("image")
            val imageName: String,
            @SerializedName("read_item_parts")
            val readItemParts: List<ReadItemPart>
        ) : Dto()

        /**
         * The type stays a raw string; nothing here limits which values it may hold.
         */
        data class ReadItemPart(
            @SerializedName("type")
            val type: String,
            @SerializedName("content")
            val content: String
        ) : Dto()
    }
}
