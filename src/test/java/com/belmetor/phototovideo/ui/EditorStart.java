/*
 * Builds an intent carrying the given picture paths and drives EditActivity through Robolectric's
 * lifecycle. It then advances the paused main looper so the preview's posted work runs. Finally it
 * renders the window's decor view into a bitmap and writes it out as a PNG.
 */
package com.belmetor.phototovideo.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the editor on the pictures given as -Dpictures=a.png,b.jpg, runs its preview for three
 * seconds and saves the screen as target/editor.png. Run: mvn -q test -Dtest=EditorStart -Dpictures=...
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart {
  @Test
  public void start() throws Exception {
    ArrayList<LocalMedia> list = new ArrayList<>();
    // With no -Dpictures property, getProperty gives null and split throws a NullPointerException.
    for (String picture : System.getProperty("pictures").split(",")) {
      list.add(new LocalMedia(new File(picture).getAbsolutePath()));
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putParcelableArrayListExtra("list", list);
    // setup() runs create, start, resume and visible, so the decor view is attached and laid out
    // before it is drawn below.
    EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    // 30 rounds of 100 ms each give the three seconds of looper time; the real 20 ms sleeps let
    // background threads progress between rounds.
    for (int i = 0; i < 30; i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    View root = activity.getWindow().getDecorView();
    // createBitmap throws if either size is 0, which happens when the view was never laid out.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/editor.png");
    // The target directory must already exist, or FileOutputStream throws FileNotFoundException.
    try (OutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println(out.getAbsolutePath());
  }
}
