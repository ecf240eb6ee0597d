/*
 * Serves the menu from asset files: AssetsReader reads them and the map extension converts the
 * result into the domain Menu when the Single is subscribed.
 */
package com.bririvex.data.datasource.menu

import android.content.res.AssetManager
import com.bririvex.data.assets.AssetsReader
import com.bririvex.data.mapper.map
import com.bririvex.domain.entity.Menu
import io.reactivex.rxjava3.core.Single

internal class MenuAssetsDataSourceImpl(private val assetManager: AssetManager) : MenuDataSource {

	val assetsReader = AssetsReader(assetManager)

	override fun getMenu(): Single<Menu> {
		return Single.create { emitter ->
			emitter.onSuccess(
				assetsReader.readMenu().map()
			)
		}
	}
}
