/*
 * Declares reads of the night mode flag and text size as Singles, and writes that return nothing.
 */
package com.bririvex.data.datasource.settings

import com.bririvex.data.datasource.BaseDataSource

import io.reactivex.rxjava3.core.Single

interface UserSettingsDataSource : BaseDataSource {

    fun getNightModeOn(): Single<Boolean>
    fun setNightModeOn(value: Boolean)
    fun getTextSize(): Single<Int>
    fun setTextSize(value: Int)
}
