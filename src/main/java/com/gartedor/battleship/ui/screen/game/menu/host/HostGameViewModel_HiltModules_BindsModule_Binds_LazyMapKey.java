/*
 * Holds HostGameViewModel's fully qualified name as the lazy class key string for the binds map
 * entry, together with a null field of that class's type.
 */
package com.gartedor.battleship.ui.screen.game.menu.host;

public final class HostGameViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HostGameViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.game.menu.host.HostGameViewModel";
}
