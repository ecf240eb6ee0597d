/*
 * Contract to observe the Menu as a Flowable of ResultState values and to record an integer
 * reading progress for one ReadItem; the setter returns nothing, so callers get no completion
 * signal.
 */
package com.bririvex.domain.repository.menu

import com.bririvex.domain.common.ResultState
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.repository.BaseRepository
import io.reactivex.rxjava3.core.Flowable

interface MenuRepository : BaseRepository {

    fun getMenu(): Flowable<ResultState<Menu>>

    fun setReadItemProgress(item: ReadItem, progress: Int)
}
