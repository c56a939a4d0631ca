package com.belmetor.phototovideo.billing;

import android.content.Context;

/**
 * Stand-in for the in-app coin store, which is not part of this project. It sells nothing: every
 * purchase answers unpaid.
 */
public final class CoinStore {
  public static boolean buy(Context context, int coins) {
    return false;
  }
}
