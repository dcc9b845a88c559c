package com.gartedor.battleship.ui.screen.main;

/** Retains the class type information from the {@link dagger.multibindings.LazyClassKey} annotation. */
public final class MainMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainMenuViewModel keepFieldType;

  /**
   * Must equal the key class's full name; renaming that class requires updating this string.
   */
  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.main.MainMenuViewModel";
}
