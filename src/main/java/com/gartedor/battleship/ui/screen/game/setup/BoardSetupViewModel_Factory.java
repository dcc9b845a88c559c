/*
 * Builds BoardSetupViewModel instances for injection: get asks the stored provider for a
 * FirebaseFirestore and hands it to newInstance, so each call yields a new view model.
 */
package com.gartedor.battleship.ui.screen.game.setup;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BoardSetupViewModel_Factory implements Factory<BoardSetupViewModel> {
  private final Provider<FirebaseFirestore> dbProvider;

  private BoardSetupViewModel_Factory(Provider<FirebaseFirestore> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BoardSetupViewModel get() {
    // The provider is queried here, not in the constructor, so the database is resolved only when
    // a view model is requested.
    return newInstance(dbProvider.get());
  }

  public static BoardSetupViewModel_Factory create(Provider<FirebaseFirestore> dbProvider) {
    return new BoardSetupViewModel_Factory(dbProvider);
  }

  public static BoardSetupViewModel newInstance(FirebaseFirestore db) {
    return new BoardSetupViewModel(db);
  }
}
