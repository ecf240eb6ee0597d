/*
 * Serves the menu from the bundled SQLite database by wrapping DataBaseReader.readMenu in a
 * Single, so the queries run on the subscribing thread only when subscribed.
 */
package com.bririvex.data.datasource.menu

import com.bririvex.data.database.AssetsSqLiteDatabase
import com.bririvex.data.database.DataBaseReader
import com.bririvex.domain.entity.Menu
import io.reactivex.rxjava3.core.Single

internal class MenuDataBaseDataSourceImpl(private val assetsSqLiteDatabase: AssetsSqLiteDatabase)
	: MenuDataSource {

	private val dataBaseReader = DataBaseReader(assetsSqLiteDatabase)

	override fun getMenu(): Single<Menu> {
		return Single.create { emitter ->
			emitter.onSuccess(
				dataBaseReader.readMenu()
			)
		}	}

}
