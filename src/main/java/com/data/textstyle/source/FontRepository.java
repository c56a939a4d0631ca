/*
 * Builds a fresh list of FontItem from a fixed array of font file names, in array order, so
 * position 1 is "DejaVuSerif.ttf". FontsAdapter prefixes each name with "fonts/" to load it.
 */
package com.data.textstyle.source;

import java.util.ArrayList;

/**
 * The fonts offered for the text sticker, each a file under assets/fonts/.
 */
public final class FontRepository {
  private static final String[] FONTS = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

  public static ArrayList<FontItem> getFonts() {
    ArrayList<FontItem> fonts = new ArrayList<>();
    for (String font : FONTS) {
      fonts.add(new FontItem(font));
    }
    return fonts;
  }

  public static final class FontItem {
    /** File name under assets/fonts/. */
    public final String fontRes;

    public FontItem(String fontRes) {
      this.fontRes = fontRes;
    }
  }
}
