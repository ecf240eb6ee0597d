/*
 * Supplies GetMenuUseCase at the end of the menu chain: a Context yields MenuDataSource and
 * UserStatusDataSource, both feed MenuRepository, and this factory hands that repository to
 * MenuModule.provideGetMenuUseCase.
 */
package com.bririvex.videocutter.di;

import com.bririvex.domain.repository.menu.MenuRepository;
import com.bririvex.domain.usecase.menu.GetMenuUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideGetMenuUseCaseFactory implements Factory<GetMenuUseCase> {
  private final MenuModule module;

  private final Provider<MenuRepository> menuRepositoryProvider;

  public MenuModule_ProvideGetMenuUseCaseFactory(MenuModule module,
      Provider<MenuRepository> menuRepositoryProvider) {
    this.module = module;
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  /**
   * Each call resolves the repository first and then invokes the module, so a failure while
   * building the repository surfaces before the module runs.
   */
  @Override
  public GetMenuUseCase get() {
    return provideGetMenuUseCase(module, menuRepositoryProvider.get());
  }

  public static MenuModule_ProvideGetMenuUseCaseFactory create(MenuModule module,
      Provider<MenuRepository> menuRepositoryProvider) {
    return new MenuModule_ProvideGetMenuUseCaseFactory(module, menuRepositoryProvider);
  }

  public static GetMenuUseCase provideGetMenuUseCase(MenuModule instance,
      MenuRepository menuRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetMenuUseCase(menuRepository));
  }
}
