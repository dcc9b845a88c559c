/*
 * Holds LoginViewModel's fully qualified name as the lazy class key string for the key-set entry,
 * together with a null field of that type.
 */
package com.gartedor.battleship.ui.screen.account.login;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.account.login.LoginViewModel";
}
