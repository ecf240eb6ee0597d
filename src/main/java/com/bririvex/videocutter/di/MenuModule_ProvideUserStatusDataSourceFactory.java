/*
 * Produces UserStatusDataSource from a Context through MenuModule; the same type is consumed by
 * both the MenuRepository and the UserProgressRepository factories.
 */
package com.bririvex.videocutter.di;

import android.content.Context;

import com.bririvex.data.datasource.menu.UserStatusDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideUserStatusDataSourceFactory implements Factory<UserStatusDataSource> {
  private final MenuModule module;

  private final Provider<Context> contextProvider;

  public MenuModule_ProvideUserStatusDataSourceFactory(MenuModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here: every call fetches the context and calls the module again, returning
   * whatever the module produces that time.
   */
  @Override
  public UserStatusDataSource get() {
    return provideUserStatusDataSource(module, contextProvider.get());
  }

  public static MenuModule_ProvideUserStatusDataSourceFactory create(MenuModule module,
      Provider<Context> contextProvider) {
    return new MenuModule_ProvideUserStatusDataSourceFactory(module, contextProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException.
   */
  public static UserStatusDataSource provideUserStatusDataSource(MenuModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserStatusDataSource(context));
  }
}
