/*
 * Registers HostGameViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the HostGameViewModel class key to the instance, exposed as a ViewModel.
 * KeyModule adds that same class key to a key set. Both entries must name the same class.
 */
package com.gartedor.battleship.ui.screen.game.menu.host;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HostGameViewModel_HiltModules {
  private HostGameViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HostGameViewModel.class)
    public abstract ViewModel binds(HostGameViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HostGameViewModel.class)
    public static boolean provide() {
      // The value is a constant; the entry in the key set only records the class key.
      return true;
    }
  }
}
