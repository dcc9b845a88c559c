/*
 * Builds AccountSettingsViewModel instances from three providers: FirebaseAuth, FirebaseFirestore
 * and AuthRepository. create stores the providers. Each get call then asks every provider for a
 * value and hands the three values to newInstance, which calls the view model constructor.
 */
package com.gartedor.battleship.ui.screen.account.settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.gartedor.battleship.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> dbProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private AccountSettingsViewModel_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> dbProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.authProvider = authProvider;
    this.dbProvider = dbProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Each call builds a new view model; whether the auth, database and repository objects are
   * shared between instances depends only on what the stored providers return.
   */
  @Override
  public AccountSettingsViewModel get() {
    return newInstance(authProvider.get(), dbProvider.get(), authRepositoryProvider.get());
  }

  /**
   * Only builds the factory and stores the providers; no provider is queried until get runs.
   */
  public static AccountSettingsViewModel_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> dbProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new AccountSettingsViewModel_Factory(authProvider, dbProvider, authRepositoryProvider);
  }

  /**
   * Static path that takes ready dependencies instead of providers; the argument order auth, db,
   * authRepository must match the view model constructor.
   */
  public static AccountSettingsViewModel newInstance(FirebaseAuth auth, FirebaseFirestore db,
      AuthRepository authRepository) {
    return new AccountSettingsViewModel(auth, db, authRepository);
  }
}
