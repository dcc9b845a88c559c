package com.gartedor.battleship.ui.screen.game.setup;

/** Retains the class type information from the {@link dagger.multibindings.LazyClassKey} annotation. */
public final class BoardSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BoardSetupViewModel keepFieldType;

  /**
   * Must equal the key class's full name; renaming or moving that class requires updating this
   * string.
   */
  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.game.setup.BoardSetupViewModel";
}
