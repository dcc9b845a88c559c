/*
 * Registers MainMenuViewModel in Hilt's view model map under a lazy class key. KeyModule adds the
 * class to the key set, while BindsModule maps the same key to the injected instance typed as
 * ViewModel.
 */
package com.gartedor.battleship.ui.screen.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainMenuViewModel_HiltModules {
  private MainMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MainMenuViewModel.class)
    public static boolean provide() {
      // The value carries no meaning; only the key's presence in the set counts.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(MainMenuViewModel.class)
    public abstract ViewModel binds(MainMenuViewModel vm);
  }
}
