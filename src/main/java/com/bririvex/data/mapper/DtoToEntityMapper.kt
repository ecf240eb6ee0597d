/*
 * Converts the API menu DTO tree into domain entities from the top down. A menu maps its sub menu
 * items, each sub menu item maps its read items, and each read item maps its parts, keeping list
 * order. Names shift along the way: name becomes title, and a sub menu item's imageName becomes
 * imageUri.
 */
package com.bririvex.data.mapper

import com.bririvex.data.api.MenuApi
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.domain.entity.SubMenuItem

internal fun MenuApi.Dto.Menu.map(): Menu = Menu(
    name = this.name,
    subMenuItems = this.subMenuItems.map { subMenuItem -> subMenuItem.map() }.toMutableList()
)

internal fun MenuApi.Dto.SubMenuItem.map(): SubMenuItem = SubMenuItem(
    // Sub menu items from the API carry no id
    id = -1L,
    imageUri = this.imageName,
    title = this.name,
    readItems = this.readItems.map { readItem -> readItem.map() }.toMutableList()
)

/**
 * Parts stay a read-only list, unlike the mutable lists built for menus and sub menu items.
 */
internal fun MenuApi.Dto.ReadItem.map(): ReadItem = ReadItem(
    id = this.id,
    title = this.name,
    imageName = this.imageName,
    parts = this.readItemParts.map { readItemPart -> readItemPart.map() }
)

internal fun MenuApi.Dto.ReadItemPart.map(): ReadItemPart = ReadItemPart(
    type = type,
    content = content
)
