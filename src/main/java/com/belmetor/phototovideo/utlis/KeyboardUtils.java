/*
 * Opens and closes the soft keyboard for one EditText through the system InputMethodManager taken
 * from the edit's context.
 */
package com.belmetor.phototovideo.utlis;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an edit.
 */
public final class KeyboardUtils {
  public static void showSoftInput(EditText edit) {
    // Focus comes first because the input method shows for the focused view.
    edit.requestFocus();
    inputMethodManager(edit).showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
  }

  public static void hideSoftInput(EditText edit) {
    inputMethodManager(edit).hideSoftInputFromWindow(edit.getWindowToken(), 0);
  }

  private static InputMethodManager inputMethodManager(EditText edit) {
    return (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  }
}
