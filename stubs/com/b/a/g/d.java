package com.b.a.g;

/**
 * Stand-in for the image loader's request listener under its obfuscated name. Each method returns
 * true when it has handled the result itself, so the loader does not put it into the view.
 */
public interface d {
  /** The image is ready. */
  boolean a(Object resource);

  /** The load failed. */
  boolean a();
}
