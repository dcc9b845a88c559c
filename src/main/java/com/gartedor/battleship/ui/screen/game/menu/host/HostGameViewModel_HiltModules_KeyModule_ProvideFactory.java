/*
 * Wraps KeyModule.provide in a Boolean factory for HostGameViewModel's key-set entry. create
 * returns one shared instance, built when the nested holder class is first loaded. get boxes the
 * constant true from provide.
 */
package com.gartedor.battleship.ui.screen.game.menu.host;

import dagger.internal.Factory;

public final class HostGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HostGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on its first access, so the single instance is created only then.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HostGameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HostGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HostGameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
