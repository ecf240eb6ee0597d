/*
 * Base class for MainApplication that owns the app-wide Hilt component. The component manager
 * builds the singleton component on first request, with this application as its context. onCreate
 * injects the application before calling super, so injected fields are set before anything that
 * super.onCreate triggers.
 */
package com.bririvex.videocutter;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class that Hilt's processor writes for a {@code @HiltAndroidApp} application: it holds
 * the singleton component and injects the application before its own onCreate runs.
 */
public abstract class Hilt_MainApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs only when the component is first requested, so building the graph waits
   * until generatedComponent() is called.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    // Injection comes first. An override in a subclass must call super, as @CallSuper requires, or
    // the application is never injected.
    super.onCreate();
  }
}
