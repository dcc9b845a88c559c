/*
 * An empty final class with no fields or methods.
 */
package com.gartedor.battleship;

public final class TorpedoApplication_ComponentTreeDeps {
}
