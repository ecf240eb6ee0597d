/*
 * Builds the UserProgressRepository binding from MenuModule, feeding it the UserStatusDataSource
 * type that MenuModule_ProvideUserStatusDataSourceFactory provides. Its result is what
 * MenuModule_ProvideGetFavoriteUseCaseFactory consumes.
 */
package com.bririvex.videocutter.di;

import com.bririvex.data.datasource.menu.UserStatusDataSource;
import com.bririvex.domain.repository.favorite.UserProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideFavoriteRepositoryFactory implements Factory<UserProgressRepository> {
  private final MenuModule module;

  private final Provider<UserStatusDataSource> userStatusDataSourceProvider;

  public MenuModule_ProvideFavoriteRepositoryFactory(MenuModule module,
      Provider<UserStatusDataSource> userStatusDataSourceProvider) {
    this.module = module;
    this.userStatusDataSourceProvider = userStatusDataSourceProvider;
  }

  /**
   * Asks the provider for the dependency on every call and keeps no result, so two get() calls
   * mean two calls to the module method.
   */
  @Override
  public UserProgressRepository get() {
    return provideFavoriteRepository(module, userStatusDataSourceProvider.get());
  }

  public static MenuModule_ProvideFavoriteRepositoryFactory create(MenuModule module,
      Provider<UserStatusDataSource> userStatusDataSourceProvider) {
    return new MenuModule_ProvideFavoriteRepositoryFactory(module, userStatusDataSourceProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null repository fails here rather than later in whatever uses it.
   */
  public static UserProgressRepository provideFavoriteRepository(MenuModule instance,
      UserStatusDataSource userStatusDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(userStatusDataSource));
  }
}
