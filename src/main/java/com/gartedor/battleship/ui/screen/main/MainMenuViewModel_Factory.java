/*
 * Builds MainMenuViewModel instances for injection: get resolves an AuthRepository and a
 * FirebaseAuth from the two stored providers on each call and passes them to newInstance, yielding
 * a new view model every time.
 */
package com.gartedor.battleship.ui.screen.main;

import com.google.firebase.auth.FirebaseAuth;
import com.gartedor.battleship.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainMenuViewModel_Factory implements Factory<MainMenuViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<FirebaseAuth> authProvider;

  private MainMenuViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<FirebaseAuth> authProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authProvider = authProvider;
  }

  @Override
  public MainMenuViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // auth provider; the order matches the MainMenuViewModel constructor's parameters.
    return newInstance(authRepositoryProvider.get(), authProvider.get());
  }

  public static MainMenuViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<FirebaseAuth> authProvider) {
    return new MainMenuViewModel_Factory(authRepositoryProvider, authProvider);
  }

  public static MainMenuViewModel newInstance(AuthRepository authRepository, FirebaseAuth auth) {
    return new MainMenuViewModel(authRepository, auth);
  }
}
