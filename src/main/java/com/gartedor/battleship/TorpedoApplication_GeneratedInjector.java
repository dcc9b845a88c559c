package com.gartedor.battleship;

/**
 * Injects the dependencies of a {@link TorpedoApplication} instance.
 */
public interface TorpedoApplication_GeneratedInjector {
  /**
   * Fills the injected fields of the application instance passed in.
   */
  void injectTorpedoApplication(TorpedoApplication torpedoApplication);
}
