/*
 * Reports soft keyboard changes by watching the IME inset at the bottom of an activity's content
 * view. observe installs a listener that remembers the last height and calls Listener only when
 * the height changes.
 */
package com.belmetor.phototovideo.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * Follows the soft keyboard through the window insets of an activity's content view.
 */
public final class KeyboardVisibility {
  public interface Listener {
    /** The keyboard shows, or its height changed. */
    void onHeightChanged(int h);

    /** The keyboard went. */
    void onHidden();
  }

  public static void observe(Activity activity, final Listener listener) {
    View content = activity.findViewById(android.R.id.content);
    content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
      private int shown;

      @Override
      public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int h = insets.getInsets(WindowInsets.Type.ime()).bottom;
        // With shown as the previous height: 0 to 600 reports 600, 600 to 600 reports nothing, 600
        // to 0 reports hidden, and 0 to 0 reports nothing.
        if (h > 0 && h != this.shown) {
          listener.onHeightChanged(h);
        } else if (h == 0 && this.shown > 0) {
          listener.onHidden();
        }
        this.shown = h;
        return view.onApplyWindowInsets(insets);
      }
    });
  }
}
