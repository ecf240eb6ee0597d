/*
 * Thin adapter to UserSettingsRepository: each getter returns the repository's Flowable as is and
 * each setter passes its value straight through, so any checking of text size or night mode values
 * is left to the repository or the caller.
 */
package com.bririvex.domain.usecase.settings

import com.bririvex.domain.repository.settings.UserSettingsRepository

class GetUserSettingsUseCaseImpl(
    private val repository: UserSettingsRepository,
) : GetUserSettingsUseCase {

    override fun getNightModeOnValue() = repository.getNightModeOnValue()

    override fun setNightModeValue(value: Boolean) = repository.setNightModeValue(value)

    override fun getTextSizeValue() = repository.getTextSizeValue()

    override fun setTextSizeValue(value: Int) = repository.setTextSizeValue(value)
}
