/*
 * Holds stickers in insertion order and draws them in that order, so later ones lie on top. Touch
 * moves one sticker: a down picks the sticker under the finger, each move adds the finger's step
 * to its matrix, and up or cancel lets it go. setLocked turns all touch handling off.
 */
package com.belmetor.phototovideo.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the picture below it. While unlocked, a finger drags the sticker under it.
 */
public class StickerView extends View {
  private final List<Sticker> stickers = new ArrayList<>();
  private boolean locked;
  private Sticker dragged;
  private float lastX;
  private float lastY;

  public StickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addSticker(Sticker sticker) {
    // Centres the sticker: in a 400 by 300 view, a 100 by 40 sticker is translated to (150, 130).
    sticker.matrix.setTranslate((this.getWidth() - sticker.getWidth()) / 2f, (this.getHeight() - sticker.getHeight()) / 2f);
    this.stickers.add(sticker);
    this.invalidate();
  }

  public void removeAllStickers() {
    this.stickers.clear();
    this.dragged = null;
    this.invalidate();
  }

  public int getStickerCount() {
    return this.stickers.size();
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (Sticker sticker : this.stickers) {
      sticker.draw(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.locked) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        this.dragged = null;
        for (Sticker sticker : this.stickers) {
          if (sticker.contains(event.getX(), event.getY())) {
            // The loop has no break, so when stickers overlap, the last match, which is the one
            // drawn on top, is taken.
            this.dragged = sticker;
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (this.dragged != null) {
          this.dragged.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
          this.invalidate();
        }
        break;
      default:
        this.dragged = null;
        break;
    }
    // Updated on every event, so each move shifts by the distance since the previous event, not
    // since the down.
    this.lastX = event.getX();
    this.lastY = event.getY();
    // Returning false for a down that hits nothing lets the touch reach the views below, and this
    // view then gets no further events of that gesture.
    return this.dragged != null;
  }
}
