/*
 * A shared listener for dialog buttons that does nothing. The dialog closes itself after the
 * click.
 */
package com.belmetor.phototovideo.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  public static final CancelClickListener INSTANCE = new CancelClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
