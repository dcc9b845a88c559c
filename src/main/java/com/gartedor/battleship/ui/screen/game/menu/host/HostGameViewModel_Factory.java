/*
 * Builds HostGameViewModel instances from a FirebaseFirestore provider and a FirebaseAuth
 * provider. create stores both providers. Each get call reads one value from each provider and
 * passes them to newInstance, which calls the view model constructor.
 */
package com.gartedor.battleship.ui.screen.game.menu.host;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HostGameViewModel_Factory implements Factory<HostGameViewModel> {
  private final Provider<FirebaseFirestore> dbProvider;

  private final Provider<FirebaseAuth> authProvider;

  private HostGameViewModel_Factory(Provider<FirebaseFirestore> dbProvider,
      Provider<FirebaseAuth> authProvider) {
    this.dbProvider = dbProvider;
    this.authProvider = authProvider;
  }

  /**
   * Each call builds a new view model; whether db and auth objects are shared depends only on the
   * stored providers.
   */
  @Override
  public HostGameViewModel get() {
    return newInstance(dbProvider.get(), authProvider.get());
  }

  public static HostGameViewModel_Factory create(Provider<FirebaseFirestore> dbProvider,
      Provider<FirebaseAuth> authProvider) {
    return new HostGameViewModel_Factory(dbProvider, authProvider);
  }

  /**
   * Static path taking ready dependencies; db comes before auth, matching the constructor order.
   */
  public static HostGameViewModel newInstance(FirebaseFirestore db, FirebaseAuth auth) {
    return new HostGameViewModel(db, auth);
  }
}
