/*
 * Settings contract with a getter and setter per value, night mode as a Boolean and text size as
 * an Int, read as ResultState-wrapped Flowable streams.
 */
package com.bririvex.domain.repository.settings

import com.bririvex.domain.common.ResultState
import com.bririvex.domain.repository.BaseRepository
import io.reactivex.rxjava3.core.Flowable

interface UserSettingsRepository : BaseRepository {

    fun getNightModeOnValue(): Flowable<ResultState<Boolean>>

    fun setNightModeValue(value: Boolean)

    fun getTextSizeValue(): Flowable<ResultState<Int>>

    fun setTextSizeValue(value: Int)
}
