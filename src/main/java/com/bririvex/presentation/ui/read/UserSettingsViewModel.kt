/*
 * Holds the night mode and text size settings as LiveData. At construction it subscribes to the
 * use case's getters and copies only successful results into the LiveData. The setters write to
 * the use case first and then update the LiveData at once, so observers do not wait for a reload.
 * Toolbar selection events go through a separate LiveData.
 */
package com.bririvex.presentation.ui.read

import androidx.lifecycle.MutableLiveData
import com.bririvex.domain.common.ResultState
import com.bririvex.domain.usecase.settings.GetUserSettingsUseCase
import com.bririvex.presentation.ui.base.BaseViewModel
import com.bririvex.presentation.ui.read.entity.ToolbarItemSelectionEvent
import javax.inject.Inject

class UserSettingsViewModel @Inject constructor(
    private val getUserSettingsUseCase: GetUserSettingsUseCase
) : BaseViewModel() {

    /**
     * Created on first access.
     */
    val menuSelectedEventsLiveData by lazy{
        MutableLiveData<ToolbarItemSelectionEvent>()
    }

    val nightModeOnLiveData: MutableLiveData<Boolean>
    val textSizeLiveData: MutableLiveData<Int>

    init {
        nightModeOnLiveData = MutableLiveData()
        // Results other than Success are dropped, so the LiveData stays unset (null) until a value
        // arrives.
        getUserSettingsUseCase.getNightModeOnValue()
            .subscribe{ result ->
                when(result) {
                    is ResultState.Success -> nightModeOnLiveData.setValue(result.data)
                }
            }

        textSizeLiveData = MutableLiveData()
        getUserSettingsUseCase.getTextSizeValue()
            .subscribe { result ->
                when(result) {
                    is ResultState.Success -> textSizeLiveData.setValue(result.data)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setTextSize(textSize: Int) {
        getUserSettingsUseCase.setTextSizeValue(textSize)
        textSizeLiveData.value = textSize
    }

    fun toggleModeOn() {
        // Does nothing while no night mode value has arrived yet.
        nightModeOnLiveData.value?.let { currentState ->
            setNightModeOn(!currentState)
        }
    }

    fun setNightModeOn(nightModeOn: Boolean) {
        getUserSettingsUseCase.setNightModeValue(nightModeOn)
        nightModeOnLiveData.value = nightModeOn
    }

}
