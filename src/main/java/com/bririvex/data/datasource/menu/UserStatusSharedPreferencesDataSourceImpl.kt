/*
 * Keeps reading progress and favorites in SharedPreferences: progress goes under one key per item
 * id, and favorites are saved as one string set of ids.
 */
package com.bririvex.data.datasource.menu

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single

internal class UserStatusSharedPreferencesDataSourceImpl(
	private val sharedPreferences: SharedPreferences
) : UserStatusDataSource {

	/**
	 * Prefix for progress keys; the item id is appended, e.g. id 42 gives last_position_42.
	 */
	private val KEY_ITEM_PROGRESS = "last_position_"
	private val KEY_FAVORITE_ITEMS = "favorite_items"
	private val KEY_RED_ITEMS = "red_items"

	override fun getReadItemProgress(id: Long): Single<Int> {
		return Single.create { emitter ->
			emitter.onSuccess(
				sharedPreferences.getInt(KEY_ITEM_PROGRESS + id, 0)
			)
		}
	}

	override fun getFavoriteReadItemIds(): Single<List<Long>> {
		return Single.create { emitter ->
			emitter.onSuccess(
				sharedPreferences.getStringSet(KEY_FAVORITE_ITEMS, setOf())
					?.toList()
					?.map { it.toLong() }
			)
		}
	}

	override fun putFavoriteItemIds(ids: List<Long>) {
		// Replaces the whole stored set, so duplicate ids collapse into one entry; apply writes in
		// the background.
		sharedPreferences.edit()
			.putStringSet(KEY_FAVORITE_ITEMS, ids.map { it.toString() }.toSet())
			.apply()
	}

	override fun setReadItemProgress(id: Long, progress: Int) {
		sharedPreferences.edit()
			.putInt(KEY_ITEM_PROGRESS + id, progress)
			.apply()
	}
}
