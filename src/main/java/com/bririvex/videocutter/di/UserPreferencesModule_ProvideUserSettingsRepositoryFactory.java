/*
 * Wraps UserPreferencesModule.provideUserSettingsRepository to turn UserSettingsDataSource into
 * UserSettingsRepository, the middle link between the data source factory and the
 * GetUserSettingsUseCase factory.
 */
package com.bririvex.videocutter.di;

import com.bririvex.data.datasource.settings.UserSettingsDataSource;
import com.bririvex.domain.repository.settings.UserSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPreferencesModule_ProvideUserSettingsRepositoryFactory implements Factory<UserSettingsRepository> {
  private final UserPreferencesModule module;

  private final Provider<UserSettingsDataSource> dataSourceProvider;

  public UserPreferencesModule_ProvideUserSettingsRepositoryFactory(UserPreferencesModule module,
      Provider<UserSettingsDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Each call resolves the data source and invokes the module again; no instance is stored.
   */
  @Override
  public UserSettingsRepository get() {
    return provideUserSettingsRepository(module, dataSourceProvider.get());
  }

  /**
   * Keeps the provider unresolved, so creating this factory builds nothing.
   */
  public static UserPreferencesModule_ProvideUserSettingsRepositoryFactory create(
      UserPreferencesModule module, Provider<UserSettingsDataSource> dataSourceProvider) {
    return new UserPreferencesModule_ProvideUserSettingsRepositoryFactory(module, dataSourceProvider);
  }

  /**
   * A null from the module throws a NullPointerException rather than reaching the use case
   * factory.
   */
  public static UserSettingsRepository provideUserSettingsRepository(UserPreferencesModule instance,
      UserSettingsDataSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSettingsRepository(dataSource));
  }
}
