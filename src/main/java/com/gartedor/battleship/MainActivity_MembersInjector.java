/*
 * Copies a theme data store and a language data store into the fields of a MainActivity. create
 * stores the two providers, and injectMembers asks each one for a value at call time and passes it
 * to the matching static setter, theme first, then language. The static setters can also be called
 * directly with values already in hand.
 */
package com.gartedor.battleship;

import com.gartedor.battleship.language.LanguageDataStore;
import com.gartedor.battleship.ui.theme.ThemeDataStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * A {@link MembersInjector} for {@link MainActivity} that sets its theme and language data stores.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ThemeDataStore> themeDataStoreProvider;

  private final Provider<LanguageDataStore> languageDataStoreProvider;

  private MainActivity_MembersInjector(Provider<ThemeDataStore> themeDataStoreProvider,
      Provider<LanguageDataStore> languageDataStoreProvider) {
    this.themeDataStoreProvider = themeDataStoreProvider;
    this.languageDataStoreProvider = languageDataStoreProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called on every injection, and nothing is cached here.
    injectThemeDataStore(instance, themeDataStoreProvider.get());
    injectLanguageDataStore(instance, languageDataStoreProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<ThemeDataStore> themeDataStoreProvider,
      Provider<LanguageDataStore> languageDataStoreProvider) {
    return new MainActivity_MembersInjector(themeDataStoreProvider, languageDataStoreProvider);
  }

  /**
   * Assigns the field directly, so that field must be reachable from this package.
   */
  public static void injectThemeDataStore(MainActivity instance, ThemeDataStore themeDataStore) {
    instance.themeDataStore = themeDataStore;
  }

  public static void injectLanguageDataStore(MainActivity instance,
      LanguageDataStore languageDataStore) {
    instance.languageDataStore = languageDataStore;
  }
}
