/*
 * Wraps KeyModule.provide in a Boolean factory for AccountSettingsViewModel's key-set entry.
 * create returns one shared instance, built when the nested holder class is first loaded. get
 * boxes the constant true that provide returns.
 */
package com.gartedor.battleship.ui.screen.account.settings;

import dagger.internal.Factory;

public final class AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on its first access, so the single instance is created only then.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
