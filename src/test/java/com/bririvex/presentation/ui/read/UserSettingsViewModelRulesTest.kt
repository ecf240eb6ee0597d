/*
 * Checks that UserSettingsViewModel loads night mode and text size from the "prefs"
 * SharedPreferences into LiveData, writes changes back to that file, and that a second view model
 * built over the same file reads them back.
 */
package com.bririvex.presentation.ui.read

import android.content.Context
import com.bririvex.TestSupport.idleUntil
import com.bririvex.data.datasource.settings.UserSettingsSharedPreferencesDataSourceImpl
import com.bririvex.data.repository.settings.UserSettingsRepositoryImpl
import com.bririvex.domain.usecase.settings.GetUserSettingsUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSettingsViewModelRulesTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    private fun viewModel() = UserSettingsViewModel(
        GetUserSettingsUseCaseImpl(UserSettingsRepositoryImpl(UserSettingsSharedPreferencesDataSourceImpl(prefs))))

    /** toggleModeOn does nothing before the value loads, then flips and persists it; setTextSize persists. */
    @Test
    fun toggleModeAndTextSizePersist() {
        val vm = viewModel()
        vm.toggleModeOn()
        // Toggling before the values have loaded must write nothing, so the key is still absent.
        assertFalse(prefs.contains("dark_mode_on"))
        idleUntil { vm.nightModeOnLiveData.value != null && vm.textSizeLiveData.value != null }
        // With nothing stored, the mode loads as false.
        assertEquals(false, vm.nightModeOnLiveData.value)
        vm.toggleModeOn()
        vm.setTextSize(24)
        assertEquals(true, vm.nightModeOnLiveData.value)
        assertEquals(24, vm.textSizeLiveData.value)

        // A fresh view model must read the stored true and 24, not the defaults.
        val later = viewModel()
        idleUntil { later.nightModeOnLiveData.value != null && later.textSizeLiveData.value != null }
        assertEquals(true, later.nightModeOnLiveData.value)
        assertEquals(24, later.textSizeLiveData.value)
        later.toggleModeOn()
        // The default of true means a false result can only come from a value written by later's
        // toggle.
        assertEquals(false, prefs.getBoolean("dark_mode_on", true))
    }
}
