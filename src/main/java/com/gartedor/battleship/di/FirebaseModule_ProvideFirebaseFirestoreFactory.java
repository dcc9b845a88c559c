/*
 * Supplies FirebaseFirestore from FirebaseModule through a stateless factory that needs no inputs.
 */
package com.gartedor.battleship.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFirestore();
  }

  public static FirebaseModule_ProvideFirebaseFirestoreFactory create() {
    // Returns one shared instance, which is possible because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideFirebaseFirestore() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseFirestore());
  }

  /**
   * The nested holder class is initialized on first access, so the shared instance is created
   * lazily and the JVM makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final FirebaseModule_ProvideFirebaseFirestoreFactory INSTANCE = new FirebaseModule_ProvideFirebaseFirestoreFactory();
  }
}
