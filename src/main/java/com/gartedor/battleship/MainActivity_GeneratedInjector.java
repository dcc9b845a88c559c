package com.gartedor.battleship;

/**
 * Injects the dependencies of a {@link MainActivity} instance.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the activity passed in from the component.
   */
  void injectMainActivity(MainActivity mainActivity);
}
