/*
 * Supplies GetUserProgressUseCase by pulling a UserProgressRepository, the type
 * MenuModule_ProvideFavoriteRepositoryFactory provides, and passing it to
 * MenuModule.provideGetFavoriteUseCase.
 */
package com.bririvex.videocutter.di;

import com.bririvex.domain.repository.favorite.UserProgressRepository;
import com.bririvex.domain.usecase.favorite.GetUserProgressUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideGetFavoriteUseCaseFactory implements Factory<GetUserProgressUseCase> {
  private final MenuModule module;

  private final Provider<UserProgressRepository> userProgressRepositoryProvider;

  public MenuModule_ProvideGetFavoriteUseCaseFactory(MenuModule module,
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    this.module = module;
    this.userProgressRepositoryProvider = userProgressRepositoryProvider;
  }

  /**
   * Resolves the repository anew on each call; this factory keeps no instance, so any sharing
   * depends on the provider it was given.
   */
  @Override
  public GetUserProgressUseCase get() {
    return provideGetFavoriteUseCase(module, userProgressRepositoryProvider.get());
  }

  public static MenuModule_ProvideGetFavoriteUseCaseFactory create(MenuModule module,
      Provider<UserProgressRepository> userProgressRepositoryProvider) {
    return new MenuModule_ProvideGetFavoriteUseCaseFactory(module, userProgressRepositoryProvider);
  }

  /**
   * Static entry that bypasses the Provider; a null from the module method becomes a
   * NullPointerException here.
   */
  public static GetUserProgressUseCase provideGetFavoriteUseCase(MenuModule instance,
      UserProgressRepository userProgressRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetFavoriteUseCase(userProgressRepository));
  }
}
