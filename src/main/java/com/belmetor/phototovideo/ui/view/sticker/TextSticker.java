/*
 * Draws one line of text with its own paint and reports the measured text box as its size. The
 * setters return this, so calls can be chained: setText, then applyDefaults, then resizeText.
 */
package com.belmetor.phototovideo.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A line of text as a sticker.
 */
public class TextSticker extends Sticker {
  private final Context context;
  private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private String text = "";
  private int width;
  private int height;

  public TextSticker(Context context) {
    this.context = context;
  }

  public TextSticker setText(String text) {
    this.text = text;
    return this;
  }

  public TextSticker applyDefaults() {
    this.paint.setTextSize(32f * this.context.getResources().getDisplayMetrics().density);
    this.paint.setColor(Color.WHITE);
    this.paint.setTypeface(Typeface.DEFAULT_BOLD);
    return this;
  }

  /**
   * Width is the advance of the whole string rounded up, and height runs from ascent to descent.
   * Call it again after any change of text or size, since getWidth and getHeight only return these
   * stored values.
   */
  public TextSticker resizeText() {
    Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
    this.width = (int) Math.ceil(this.paint.measureText(this.text));
    this.height = metrics.descent - metrics.ascent;
    return this;
  }

  public void setTypeface(Typeface typeface) {
    this.paint.setTypeface(typeface);
    this.resizeText();
  }

  public void setTextColor(int color) {
    this.paint.setColor(color);
  }

  @Override
  public int getWidth() {
    return this.width;
  }

  @Override
  public int getHeight() {
    return this.height;
  }

  @Override
  public void draw(Canvas canvas) {
    // Ascent is negative, so (0, -ascent) is the baseline below the box's top edge; mapping it
    // through matrix puts the text where contains expects it.
    float[] baseline = {0f, -this.paint.getFontMetricsInt().ascent};
    this.matrix.mapPoints(baseline);
    canvas.drawText(this.text, baseline[0], baseline[1], this.paint);
  }
}
