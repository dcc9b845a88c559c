/*
 * Supplies a ThemeDataStore to the graph by handing a Context from its provider to
 * DataStoreModule.provideThemeDataStore.
 */
package com.gartedor.battleship.di;

import android.content.Context;

import com.gartedor.battleship.ui.theme.ThemeDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataStoreModule_ProvideThemeDataStoreFactory implements Factory<ThemeDataStore> {
  private final Provider<Context> contextProvider;

  private DataStoreModule_ProvideThemeDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeDataStore get() {
    // Each call looks up the context again and calls the module again; this factory caches
    // nothing, so any reuse comes from scoping applied elsewhere.
    return provideThemeDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideThemeDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideThemeDataStoreFactory(contextProvider);
  }

  public static ThemeDataStore provideThemeDataStore(Context context) {
    // Throws a NullPointerException if the module returns null, instead of letting null enter the
    // graph.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideThemeDataStore(context));
  }
}
