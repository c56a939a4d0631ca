/*
 * Builds a fresh list of ColorItem from a fixed table of eighteen "#RRGGBB" strings, in table
 * order; ColorAdapter turns each string into a colour with Color.parseColor.
 */
package com.data.textstyle.source;

import java.util.ArrayList;

/**
 * The colours offered for the text sticker, three rows of six.
 */
public final class ColorRepository {
  private static final String[] COLORS = {
      "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0",
      "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688",
      "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FF9800", "#795548"};

  public static ArrayList<ColorItem> getColors() {
    // A new list is made on each call, so a caller may change it without touching the table.
    ArrayList<ColorItem> colors = new ArrayList<>();
    for (String color : COLORS) {
      colors.add(new ColorItem(color));
    }
    return colors;
  }

  public static final class ColorItem {
    /** "#RRGGBB" */
    public final String color;

    public ColorItem(String color) {
      this.color = color;
    }
  }
}
