/*
 * Starts the user settings chain by turning a Context into UserSettingsDataSource through
 * UserPreferencesModule; UserPreferencesModule_ProvideUserSettingsRepositoryFactory consumes the
 * result.
 */
package com.bririvex.videocutter.di;

import android.content.Context;

import com.bririvex.data.datasource.settings.UserSettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPreferencesModule_ProvideUserSettingsDataSourceFactory implements Factory<UserSettingsDataSource> {
  private final UserPreferencesModule module;

  private final Provider<Context> contextProvider;

  public UserPreferencesModule_ProvideUserSettingsDataSourceFactory(UserPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Fetches the context from its provider and calls the module on every invocation, so repeated
   * calls do not by themselves reuse an earlier data source.
   */
  @Override
  public UserSettingsDataSource get() {
    return provideUserSettingsDataSource(module, contextProvider.get());
  }

  public static UserPreferencesModule_ProvideUserSettingsDataSourceFactory create(
      UserPreferencesModule module, Provider<Context> contextProvider) {
    return new UserPreferencesModule_ProvideUserSettingsDataSourceFactory(module, contextProvider);
  }

  /**
   * Static form usable without a Provider; a null return raises a NullPointerException.
   */
  public static UserSettingsDataSource provideUserSettingsDataSource(UserPreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSettingsDataSource(context));
  }
}
