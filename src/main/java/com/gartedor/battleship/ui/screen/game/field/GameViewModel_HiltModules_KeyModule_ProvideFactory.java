/*
 * Wraps KeyModule.provide in a Boolean factory for GameViewModel's key-set entry. create returns
 * one shared instance, built when the nested holder class is first loaded. get boxes the constant
 * true from provide.
 */
package com.gartedor.battleship.ui.screen.game.field;

import dagger.internal.Factory;

public final class GameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on its first access, so the single instance is created only then.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
