package com.b.a;

import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the image loader's request manager under its obfuscated name; hands on to Glide's.
 */
public final class j {
  private final RequestManager manager;

  j(RequestManager manager) {
    this.manager = manager;
  }

  public i a(String path) {
    return new i(this.manager.load(path));
  }
}
