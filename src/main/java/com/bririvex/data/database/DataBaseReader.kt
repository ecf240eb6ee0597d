/*
 * Builds one Menu in memory from the SQLite database: each Categories row becomes a SubMenuItem,
 * then each category's Stories rows are loaded as ReadItems that each hold one text part.
 * Everything runs synchronously on the calling thread, with one Stories query per category, and
 * each cursor is closed after its loop.
 */
package com.bririvex.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.domain.entity.SubMenuItem

class DataBaseReader(val assetsSqLiteDatabase: AssetsSqLiteDatabase) {

	fun readMenu(): Menu {
		val menu = Menu(name = "name", subMenuItems = mutableListOf())
		Log.d("my_tag", "readMenu: start")
		val db: SQLiteDatabase? = assetsSqLiteDatabase.readableDatabase
		// If no database handle is returned, the menu comes back with no sub-items rather than
		// failing.
		db?.let { readableDatabase ->
			val subMenuItems: List<SubMenuItem> = readSubMenuItems(readableDatabase)
			for (subMenuItem in subMenuItems) {
				// Fills the mutable list created in readSubMenuItems, so each category carries its
				// stories before the list is added to the menu.
				subMenuItem.readItems.addAll(
					readItemsForSubMenuItem(
						readableDatabase,
						subMenuItem.id
					)
				)
			}
			menu.subMenuItems.addAll(subMenuItems)
		}
		Log.d("my_tag", "readMenu: stop")
		return menu
	}

	private fun readSubMenuItems(db: SQLiteDatabase): List<SubMenuItem> {
		val subMenuItems = mutableListOf<SubMenuItem>()
		val projection = arrayOf(
			"_id",
			"title",
			"icon")
		val cursor: Cursor = db.query(
			"Categories",
			projection,
			null,
			null,
			null,
			null,
			null
		)
		// moveToFirst is false for an empty table, which leaves the list empty.
		if (cursor.moveToFirst()) {
			do {
				val id = cursor.getLong(cursor.getColumnIndex("_id"))
				val title = cursor.getString(cursor.getColumnIndex("title"))
				val readItems = mutableListOf<ReadItem>()
				val icon = cursor.getBlob(cursor.getColumnIndex("icon"))
				subMenuItems.add(SubMenuItem(
					id = id,
					title = title,
					readItems = readItems,
					imageBytes = icon
				))
			} while (cursor.moveToNext())
		}
		cursor.close()
		return subMenuItems
	}

	private fun readItemsForSubMenuItem(db: SQLiteDatabase, subMenuItemId: Long): List<ReadItem> {
		val readItems = mutableListOf<ReadItem>()
		val projection = arrayOf(
			"_id",
			"title, story")
		val selection = "category_id=?"
		// The category id is bound as a query argument rather than written into the selection
		// text.
		val selectionArgs = arrayOf(subMenuItemId.toString())
		val cursor: Cursor = db.query(
			"Stories",
			projection,
			selection,
			selectionArgs,
			null,
			null,
			null
		)
		if (cursor.moveToFirst()) {
			do {
				val id = cursor.getLong(cursor.getColumnIndex("_id"))
				val title = cursor.getString(cursor.getColumnIndex("title"))
				val parts = mutableListOf<ReadItemPart>()
				parts.add(
					ReadItemPart(
						type = ReadItemPart.TYPE_TEXT,
						content = cursor.getString(cursor.getColumnIndex("story"))
							.replace("[BR]", "\n   ")
					)
				)
				readItems.add(
					ReadItem(
						id = id,
						title = title,
						imageName = "none",
						parts = parts
					)
				)
			} while (cursor.moveToNext())
		}
		cursor.close()
		return readItems
	}
}
