/*
 * Exposes the user's favorite read item ids as a stream of ResultState. The ids are fetched from
 * the user status data source on the IO scheduler and delivered on the Android main thread. Writes
 * go straight through to the same data source.
 */
package com.bririvex.data.repository.favorite

import com.bririvex.data.datasource.menu.UserStatusDataSource
import com.bririvex.data.repository.BaseRepositoryImpl
import com.bririvex.domain.common.ResultState
import com.bririvex.domain.repository.favorite.UserProgressRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class UserProgressRepositoryImpl(
    private val userStatusDataSource: UserStatusDataSource
) : BaseRepositoryImpl<List<Long>>(), UserProgressRepository {

    /**
     * Emits one Success holding the whole id list. A failure in the source reaches subscribers as
     * onError, not as a ResultState.
     */
    override fun getFavoriteItemIds(): Flowable<ResultState<List<Long>>> {
        return userStatusDataSource.getFavoriteReadItemIds()
            .toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list -> ResultState.Success(list) }
    }

    /**
     * Runs on the caller's thread, because no scheduler is applied here.
     */
    override fun setFavoriteItemIds(ids: List<Long>) =
        userStatusDataSource.putFavoriteItemIds(ids)
}
