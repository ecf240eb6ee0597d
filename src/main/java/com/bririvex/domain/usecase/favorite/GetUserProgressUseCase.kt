/*
 * Use case contract mirroring the favorites repository under other names: observe favorite ids as
 * a Flowable, set a new id list.
 */
package com.bririvex.domain.usecase.favorite

import com.bririvex.domain.common.ResultState
import com.bririvex.domain.usecase.BaseUseCase
import io.reactivex.rxjava3.core.Flowable

interface GetUserProgressUseCase : BaseUseCase {

    fun getFavoriteItems(): Flowable<ResultState<List<Long>>>

    fun setFavoriteItems(ids: List<Long>)
}
