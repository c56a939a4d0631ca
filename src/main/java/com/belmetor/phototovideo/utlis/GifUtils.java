/*
 * Turns views into a GIF in two stages that share one GifUtils. Each GifFileTask draws a view to a
 * PNG in the cache folder, appends its path to the shared list and passes the whole list to
 * onPathsReady. A MakeGifTask then decodes the given paths in order, scales each to one size and
 * encodes them into a GIF, calling onImageSaved with the GIF's path. Each run happens on whatever
 * thread executes the Runnable, so the callbacks arrive on that thread.
 */
package com.belmetor.phototovideo.utlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.belmetor.phototovideo.ui.EditCallback;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Captures views as PNG frames and builds a GIF from them. Both tasks run on threads of their own
 * and report to the callback.
 */
public final class GifUtils {
  private final ArrayList<String> paths;
  private final EditCallback callback;

  public GifUtils(ArrayList<String> paths, EditCallback callback) {
    this.paths = paths;
    this.callback = callback;
  }

  /** Draws the view into a PNG in the cache folder and adds its path to the list. */
  public static final class GifFileTask implements Runnable {
    private final GifUtils gifUtils;
    private final View view;
    private final String name;

    public GifFileTask(GifUtils gifUtils, View view, String name) {
      this.gifUtils = gifUtils;
      this.view = view;
      this.name = name;
    }

    @Override
    public void run() {
      // The view must have been laid out, because Bitmap.createBitmap rejects a width or height of
      // 0.
      Bitmap bitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
      this.view.draw(new Canvas(bitmap));
      // A frame whose name was already used overwrites the earlier PNG in the cache folder.
      File file = new File(this.view.getContext().getCacheDir(), this.name + ".png");
      try (OutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      } catch (IOException e) {
        Log.e("GifUtils", "frame not written", e);
        // On a failed write, the path is not added and no callback is made.
        return;
      }
      this.gifUtils.paths.add(file.getPath());
      this.gifUtils.callback.onPathsReady(this.gifUtils.paths);
    }
  }

  /** Encodes the frames, in order, into a looping GIF in the public Pictures folder. */
  public static final class MakeGifTask implements Runnable {
    private final GifUtils gifUtils;
    private final int delay;
    private final List<String> paths;
    private final int width;
    private final int height;
    private final String fileName;

    public MakeGifTask(GifUtils gifUtils, int delay, List<String> paths, int width, int height, String fileName) {
      this.gifUtils = gifUtils;
      this.delay = delay;
      this.paths = paths;
      this.width = width;
      this.height = height;
      this.fileName = fileName;
    }

    @Override
    public void run() {
      File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      dir.mkdirs();
      File file = new File(dir, this.fileName + ".gif");
      try (OutputStream out = new FileOutputStream(file)) {
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(out);
        // AnimatedGifEncoder takes the delay in milliseconds and stores hundredths of a second, so
        // 1000 becomes a delayTime of 100.
        encoder.setDelay(this.delay);
        // A repeat count of 0 makes the GIF loop without end.
        encoder.setRepeat(0);
        for (String path : this.paths) {
          Bitmap frame = BitmapFactory.decodeFile(path);
          encoder.addFrame(Bitmap.createScaledBitmap(frame, this.width, this.height, true));
        }
        encoder.finish();
      } catch (IOException e) {
        Log.e("GifUtils", "GIF not written", e);
        return;
      }
      // Reached only after finish has written the file; an IOException ends the task with a log
      // entry and no callback.
      this.gifUtils.callback.onImageSaved(file.getPath());
    }
  }
}
