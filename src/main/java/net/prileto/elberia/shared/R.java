package net.prileto.elberia.shared;

/**
 * Inner R for shared module.
 */
public final class R {
  private R() {}
}
