/*
 * Use case contract copying the settings repository's night mode and text size getters and
 * setters; unlike the other use case contracts, it does not extend BaseUseCase.
 */
package com.bririvex.domain.usecase.settings

import com.bririvex.domain.common.ResultState
import io.reactivex.rxjava3.core.Flowable

interface GetUserSettingsUseCase {

    fun getNightModeOnValue(): Flowable<ResultState<Boolean>>

    fun setNightModeValue(value: Boolean)

    fun getTextSizeValue(): Flowable<ResultState<Int>>

    fun setTextSizeValue(value: Int)
}
