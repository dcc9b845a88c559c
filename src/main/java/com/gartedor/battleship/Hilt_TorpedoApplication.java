/*
 * Backs the application with one singleton component. The ApplicationComponentManager holds a
 * supplier and asks it for the component when the component is first read. The supplier builds it
 * with this application as its context module. onCreate calls hiltInternalInject() before
 * super.onCreate, and the injected flag stops a later call from injecting a second time.
 */
package com.gartedor.battleship;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link TorpedoApplication}: holds the singleton component, built on first use
 * around this application, and injects the application once before its onCreate body runs.
 */
public abstract class Hilt_TorpedoApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Hilt_TorpedoApplication.this is passed rather than the anonymous supplier, so the context
      // module receives the application itself.
      return DaggerTorpedoApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TorpedoApplication.this))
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

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((TorpedoApplication_GeneratedInjector) generatedComponent()).injectTorpedoApplication(UnsafeCasts.<TorpedoApplication>unsafeCast(this));
    }
  }
}
