package com.eldero.cs.smart.api;

/**
 * A pull-to-refresh / load-more container, as handed to its listeners.
 */
public interface RefreshLayout {
}
