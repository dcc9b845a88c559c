/*
 * Builds a LanguageDataStore from a Context, calling its constructor directly instead of going
 * through a module method.
 */
package com.gartedor.battleship.language;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguageDataStore_Factory implements Factory<LanguageDataStore> {
  private final Provider<Context> contextProvider;

  private LanguageDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageDataStore get() {
    // Each call resolves the context and constructs a new LanguageDataStore; this factory holds no
    // instance between calls.
    return newInstance(contextProvider.get());
  }

  public static LanguageDataStore_Factory create(Provider<Context> contextProvider) {
    return new LanguageDataStore_Factory(contextProvider);
  }

  public static LanguageDataStore newInstance(Context context) {
    return new LanguageDataStore(context);
  }
}
