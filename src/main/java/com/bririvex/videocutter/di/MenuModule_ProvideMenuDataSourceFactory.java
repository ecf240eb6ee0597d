/*
 * Produces MenuDataSource from a Context through MenuModule; it is one of the two data sources
 * that MenuModule_ProvideMenuRepositoryFactory combines.
 */
package com.bririvex.videocutter.di;

import android.content.Context;

import com.bririvex.data.datasource.menu.MenuDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideMenuDataSourceFactory implements Factory<MenuDataSource> {
  private final MenuModule module;

  private final Provider<Context> contextProvider;

  public MenuModule_ProvideMenuDataSourceFactory(MenuModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context is fetched from its provider on every call, and a new module call follows each
   * time.
   */
  @Override
  public MenuDataSource get() {
    return provideMenuDataSource(module, contextProvider.get());
  }

  public static MenuModule_ProvideMenuDataSourceFactory create(MenuModule module,
      Provider<Context> contextProvider) {
    return new MenuModule_ProvideMenuDataSourceFactory(module, contextProvider);
  }

  /**
   * Rejects a null return from the module with a NullPointerException.
   */
  public static MenuDataSource provideMenuDataSource(MenuModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuDataSource(context));
  }
}
