package com.gartedor.battleship.ui.screen.leaderboard;

/** Retains the class type information from the {@link dagger.multibindings.LazyClassKey} annotation. */
public final class LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LeaderboardViewModel keepFieldType;

  /**
   * Must equal the key class's full name; renaming or moving that class requires updating this
   * string.
   */
  public static String lazyClassKeyName = "com.gartedor.battleship.ui.screen.leaderboard.LeaderboardViewModel";
}
