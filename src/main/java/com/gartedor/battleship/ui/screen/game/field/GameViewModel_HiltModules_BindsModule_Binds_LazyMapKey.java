/*
 * Holds GameViewModel's fully qualified name as the lazy class key string for the binds map entry,
 * together with a null field of that type.
 */
package com.gartedor.battleship.ui.screen.game.field;

public final class GameViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GameViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.game.field.GameViewModel";
}
