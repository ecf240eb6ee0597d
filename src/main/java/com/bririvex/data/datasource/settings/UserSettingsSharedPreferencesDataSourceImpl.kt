/*
 * Keeps the two user settings in the injected SharedPreferences under fixed keys. Each getter
 * wraps one read in a Single, and each setter queues one edit.
 */
package com.bririvex.data.datasource.settings

import android.content.SharedPreferences

import io.reactivex.rxjava3.core.Single

class UserSettingsSharedPreferencesDataSourceImpl(
    private val sharedPreferences: SharedPreferences
) : UserSettingsDataSource {

    private val KEY_NIGHT_MODE_ON = "dark_mode_on"
    private val KEY_TEXT_SIZE = "text_size"

    /**
     * The read runs on each subscription, not at call time. If the key was never written, it
     * yields false.
     */
    override fun getNightModeOn(): Single<Boolean> = Single.create { emitter ->
        emitter.onSuccess(sharedPreferences.getBoolean(KEY_NIGHT_MODE_ON, false))
    }

    override fun setNightModeOn(value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a getter
        // called right afterwards already sees the new value.
        sharedPreferences.edit().putBoolean(KEY_NIGHT_MODE_ON, value).apply()
    }

    /**
     * If the key was never written, this yields 18.
     */
    override fun getTextSize(): Single<Int> = Single.create { emitter ->
        emitter.onSuccess(sharedPreferences.getInt(KEY_TEXT_SIZE, 18))
    }

    override fun setTextSize(value: Int) {
        sharedPreferences.edit().putInt(KEY_TEXT_SIZE, value).apply()
    }

}
