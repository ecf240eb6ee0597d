/*
 * Passes the user's night-mode and text-size settings between the domain layer and a
 * UserSettingsDataSource. Each read is a Single that served() turns into a Flowable of Success
 * values. Each write calls the data source directly and returns whatever it returns.
 */
package com.bririvex.data.repository.settings

import com.bririvex.data.datasource.settings.UserSettingsDataSource
import com.bririvex.data.repository.BaseRepositoryImpl
import com.bririvex.domain.common.ResultState
import com.bririvex.domain.repository.settings.UserSettingsRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Reads the settings on the io scheduler and delivers them, wrapped in Success, on the main thread;
 * writes go straight through on the caller's thread.
 */
internal class UserSettingsRepositoryImpl(
    private val dataSource: UserSettingsDataSource
) : BaseRepositoryImpl<Any>(), UserSettingsRepository {

    override fun getNightModeOnValue(): Flowable<ResultState<Boolean>> = dataSource.getNightModeOn().served()

    override fun setNightModeValue(value: Boolean) = dataSource.setNightModeOn(value)

    override fun getTextSizeValue(): Flowable<ResultState<Int>> = dataSource.getTextSize().served()

    override fun setTextSizeValue(value: Int) = dataSource.setTextSize(value)

    /**
     * Because map comes after observeOn, the Success wrapping runs on the main thread too. A
     * failing read reaches the subscriber as an error, not as a ResultState.
     */
    private fun <T : Any> Single<T>.served(): Flowable<ResultState<T>> = toFlowable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { value -> ResultState.Success(value) }
}
