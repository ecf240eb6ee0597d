/*
 * Ends the user settings chain. A Context yields UserSettingsDataSource, which yields
 * UserSettingsRepository, and this factory passes the repository to
 * UserPreferencesModule.provideGetUserSettingsUseCase to get GetUserSettingsUseCase.
 */
package com.bririvex.videocutter.di;

import com.bririvex.domain.repository.settings.UserSettingsRepository;
import com.bririvex.domain.usecase.settings.GetUserSettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPreferencesModule_ProvideGetUserSettingsUseCaseFactory implements Factory<GetUserSettingsUseCase> {
  private final UserPreferencesModule module;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public UserPreferencesModule_ProvideGetUserSettingsUseCaseFactory(UserPreferencesModule module,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.module = module;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  /**
   * Resolves the repository on each call before calling the module; this factory caches nothing
   * between calls.
   */
  @Override
  public GetUserSettingsUseCase get() {
    return provideGetUserSettingsUseCase(module, userSettingsRepositoryProvider.get());
  }

  /**
   * Only stores the module and the provider; no dependency is resolved until get().
   */
  public static UserPreferencesModule_ProvideGetUserSettingsUseCaseFactory create(
      UserPreferencesModule module,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new UserPreferencesModule_ProvideGetUserSettingsUseCaseFactory(module, userSettingsRepositoryProvider);
  }

  /**
   * A null from the module fails fast with a NullPointerException.
   */
  public static GetUserSettingsUseCase provideGetUserSettingsUseCase(UserPreferencesModule instance,
      UserSettingsRepository userSettingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserSettingsUseCase(userSettingsRepository));
  }
}
