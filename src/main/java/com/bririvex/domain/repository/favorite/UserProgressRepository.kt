/*
 * Contract to observe favorite item ids as a Flowable of ResultState-wrapped lists and to submit a
 * new id list.
 */
package com.bririvex.domain.repository.favorite

import com.bririvex.domain.common.ResultState
import com.bririvex.domain.repository.BaseRepository
import io.reactivex.rxjava3.core.Flowable

interface UserProgressRepository : BaseRepository {

    fun getFavoriteItemIds(): Flowable<ResultState<List<Long>>>

    fun setFavoriteItemIds(ids: List<Long>)
}
