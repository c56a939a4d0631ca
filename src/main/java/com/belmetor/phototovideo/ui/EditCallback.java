/*
 * GifUtils calls onPathsReady after each frame with the whole path list so far, and onImageSaved
 * after a GIF is written; the adapters call the other two on taps.
 */
package com.belmetor.phototovideo.ui;

import com.data.textstyle.source.ColorRepository;
import com.data.textstyle.source.FontRepository;

import java.util.ArrayList;

/**
 * What the GIF builder and the text style panels report back to the editor.
 */
public interface EditCallback {
  void onPathsReady(ArrayList<String> list);

  void onImageSaved(String path);

  void onFontSelected(FontRepository.FontItem t);

  void onColorSelected(ColorRepository.ColorItem t);
}
