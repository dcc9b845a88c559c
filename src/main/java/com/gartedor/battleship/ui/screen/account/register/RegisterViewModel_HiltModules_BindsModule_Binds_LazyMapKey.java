/*
 * Holds RegisterViewModel's fully qualified name as the lazy class key string for the binds map
 * entry, together with a null field of that class's type.
 */
package com.gartedor.battleship.ui.screen.account.register;

public final class RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RegisterViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.account.register.RegisterViewModel";
}
