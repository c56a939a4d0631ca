/*
 * Base for items drawn on StickerView: subclasses give the size and the drawing. StickerView moves
 * an item by changing matrix, which maps the item's own box from (0,0) to (width,height) into view
 * coordinates.
 */
package com.belmetor.phototovideo.ui.view.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Something that StickerView holds: content of a given size, placed by a matrix.
 */
public abstract class Sticker {
  protected final Matrix matrix = new Matrix();

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract void draw(Canvas canvas);

  /** Whether the point, in the view's coordinates, lies on the sticker. */
  public boolean contains(float x, float y) {
    RectF bounds = new RectF(0f, 0f, this.getWidth(), this.getHeight());
    this.matrix.mapRect(bounds);
    return bounds.contains(x, y);
  }
}
