/*
 * Holds AccountSettingsViewModel's fully qualified name as the lazy class key string for the binds
 * map entry, together with a null field of that class's type.
 */
package com.gartedor.battleship.ui.screen.account.settings;

public final class AccountSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountSettingsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.account.settings.AccountSettingsViewModel";
}
