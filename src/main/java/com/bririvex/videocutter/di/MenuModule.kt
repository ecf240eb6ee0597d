/*
 * Hilt module that builds the menu and user-progress chains as app-wide singletons, with use cases
 * wrapping repositories and repositories wrapping data sources. Menu content is read through an
 * SQLite database backed by app assets, while user status is kept in shared preferences. One
 * UserStatusDataSource instance feeds both MenuRepository and UserProgressRepository, so their
 * reads and writes go to the same store. Dagger works out the order of construction from the
 * parameter types, so nothing has to be called by hand.
 */
package com.bririvex.videocutter.di

import android.content.Context

import com.bririvex.data.database.AssetsSqLiteDatabase
import com.bririvex.data.datasource.menu.MenuDataBaseDataSourceImpl
import com.bririvex.data.datasource.menu.MenuDataSource
import com.bririvex.data.datasource.menu.UserStatusDataSource
import com.bririvex.data.datasource.menu.UserStatusSharedPreferencesDataSourceImpl
import com.bririvex.data.repository.favorite.UserProgressRepositoryImpl
import com.bririvex.data.repository.menu.MenuRepositoryImpl
import com.bririvex.domain.repository.favorite.UserProgressRepository
import com.bririvex.domain.repository.menu.MenuRepository
import com.bririvex.domain.usecase.favorite.GetUserProgressUseCase
import com.bririvex.domain.usecase.favorite.GetUserProgressUseCaseImpl
import com.bririvex.domain.usecase.menu.GetMenuUseCase
import com.bririvex.domain.usecase.menu.GetMenuUseCaseImpl
import com.bririvex.videocutter.Constants

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal class MenuModule {

    @Provides
    @Singleton
    fun provideGetMenuUseCase(menuRepository: MenuRepository): GetMenuUseCase {
        return GetMenuUseCaseImpl(menuRepository)
    }

    @Provides
    @Singleton
    fun provideGetFavoriteUseCase(userProgressRepository: UserProgressRepository): GetUserProgressUseCase {
        return GetUserProgressUseCaseImpl(userProgressRepository)
    }

    @Provides
    @Singleton
    fun provideMenuRepository(
        dataSource: MenuDataSource,
        userStatusDataSource: UserStatusDataSource,
    ): MenuRepository {
        // Receives the same singleton UserStatusDataSource that provideFavoriteRepository gets.
        return MenuRepositoryImpl(dataSource, userStatusDataSource)
    }

    @Provides
    @Singleton
    fun provideFavoriteRepository(
        userStatusDataSource: UserStatusDataSource
    ): UserProgressRepository {
        return UserProgressRepositoryImpl(userStatusDataSource)
    }

    @Provides
    @Singleton
    fun provideMenuDataSource(
        @ApplicationContext context: Context
    ): MenuDataSource {
        // Because of @Singleton, only one AssetsSqLiteDatabase is made, tied to the application
        // context, and it lives as long as the component.
        return MenuDataBaseDataSourceImpl(
            assetsSqLiteDatabase = AssetsSqLiteDatabase(context = context)
        )
    }

    @Provides
    @Singleton
    fun provideUserStatusDataSource(@ApplicationContext context: Context): UserStatusDataSource {
        // This is the same PREFS_NAME file that UserPreferencesModule opens for settings, so keys
        // written by the two data sources must not clash.
        val sharedPreferences =
            context.getSharedPreferences(
                Constants.PREFS_NAME,
                Context.MODE_PRIVATE
            )
        return UserStatusSharedPreferencesDataSourceImpl(sharedPreferences = sharedPreferences)
    }
}
