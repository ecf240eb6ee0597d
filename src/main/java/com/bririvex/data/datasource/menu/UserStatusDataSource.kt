/*
 * Stores per-item reading progress and favorite item ids; reads return a Single, writes return
 * nothing.
 */
package com.bririvex.data.datasource.menu

import com.bririvex.data.datasource.BaseDataSource
import io.reactivex.rxjava3.core.Single

interface UserStatusDataSource : BaseDataSource {

	fun getReadItemProgress(id: Long): Single<Int>
	fun setReadItemProgress(id: Long, progress: Int)

	fun getFavoriteReadItemIds(): Single<List<Long>>
	fun putFavoriteItemIds(ids: List<Long>)
}
