/*
 * Hilt module that wires the user settings chain as app-wide singletons. Dagger first builds a
 * shared-preferences data source from the application context, then the repository over it, then
 * GetUserSettingsUseCase over that repository, following the parameter types.
 */
package com.bririvex.videocutter.di

import android.content.Context

import com.bririvex.data.datasource.settings.UserSettingsDataSource
import com.bririvex.data.datasource.settings.UserSettingsSharedPreferencesDataSourceImpl
import com.bririvex.data.repository.settings.UserSettingsRepositoryImpl
import com.bririvex.domain.repository.settings.UserSettingsRepository
import com.bririvex.domain.usecase.settings.GetUserSettingsUseCase
import com.bririvex.domain.usecase.settings.GetUserSettingsUseCaseImpl
import com.bririvex.videocutter.Constants

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal class UserPreferencesModule {

    @Provides
    @Singleton
    fun provideGetUserSettingsUseCase(userSettingsRepository: UserSettingsRepository): GetUserSettingsUseCase =
        GetUserSettingsUseCaseImpl(
            repository = userSettingsRepository
        )

    @Provides
    @Singleton
    fun provideUserSettingsRepository(dataSource: UserSettingsDataSource): UserSettingsRepository =
        UserSettingsRepositoryImpl(
            dataSource = dataSource,
        )


    @Provides
    @Singleton
    fun provideUserSettingsDataSource(@ApplicationContext context: Context): UserSettingsDataSource {
        // Opens the same PREFS_NAME file as the user status source in MenuModule. Android returns
        // one SharedPreferences object per name within a process, so both sources share one
        // in-memory store and one file.
        return UserSettingsSharedPreferencesDataSourceImpl(
            context.getSharedPreferences(
                Constants.PREFS_NAME,
                Context.MODE_PRIVATE
            )
        )
    }
}
