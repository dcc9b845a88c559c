/*
 * Builds LeaderboardViewModel instances for injection: get asks the stored provider for a
 * FirebaseFirestore and hands it to newInstance, so each call yields a new view model.
 */
package com.gartedor.battleship.ui.screen.leaderboard;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LeaderboardViewModel_Factory implements Factory<LeaderboardViewModel> {
  private final Provider<FirebaseFirestore> dbProvider;

  private LeaderboardViewModel_Factory(Provider<FirebaseFirestore> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    // The provider is queried here, not in the constructor, so the database is resolved only when
    // a view model is requested.
    return newInstance(dbProvider.get());
  }

  public static LeaderboardViewModel_Factory create(Provider<FirebaseFirestore> dbProvider) {
    return new LeaderboardViewModel_Factory(dbProvider);
  }

  public static LeaderboardViewModel newInstance(FirebaseFirestore db) {
    return new LeaderboardViewModel(db);
  }
}
