package com.b.a;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image loader's entry point under its obfuscated name; hands on to Glide.
 */
public final class c_2 {
  public static j a(FragmentActivity activity) {
    return new j(Glide.with(activity));
  }
}
