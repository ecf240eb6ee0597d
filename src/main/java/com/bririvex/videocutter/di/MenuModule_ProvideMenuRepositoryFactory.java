/*
 * Builds MenuRepository from two inputs, MenuDataSource and UserStatusDataSource, each of which
 * MenuModule derives from a Context. The result feeds MenuModule_ProvideGetMenuUseCaseFactory.
 */
package com.bririvex.videocutter.di;

import com.bririvex.data.datasource.menu.MenuDataSource;
import com.bririvex.data.datasource.menu.UserStatusDataSource;
import com.bririvex.domain.repository.menu.MenuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideMenuRepositoryFactory implements Factory<MenuRepository> {
  private final MenuModule module;

  private final Provider<MenuDataSource> dataSourceProvider;

  private final Provider<UserStatusDataSource> userStatusDataSourceProvider;

  public MenuModule_ProvideMenuRepositoryFactory(MenuModule module,
      Provider<MenuDataSource> dataSourceProvider,
      Provider<UserStatusDataSource> userStatusDataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.userStatusDataSourceProvider = userStatusDataSourceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the MenuDataSource is resolved before the
   * UserStatusDataSource; if the first provider throws, the second is never asked.
   */
  @Override
  public MenuRepository get() {
    return provideMenuRepository(module, dataSourceProvider.get(), userStatusDataSourceProvider.get());
  }

  /**
   * Stores the two providers without calling them, so nothing is built until get().
   */
  public static MenuModule_ProvideMenuRepositoryFactory create(MenuModule module,
      Provider<MenuDataSource> dataSourceProvider,
      Provider<UserStatusDataSource> userStatusDataSourceProvider) {
    return new MenuModule_ProvideMenuRepositoryFactory(module, dataSourceProvider, userStatusDataSourceProvider);
  }

  /**
   * A null repository from the module throws a NullPointerException instead of being returned.
   */
  public static MenuRepository provideMenuRepository(MenuModule instance, MenuDataSource dataSource,
      UserStatusDataSource userStatusDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuRepository(dataSource, userStatusDataSource));
  }
}
