/*
 * Drives EditActivity under Robolectric with a paused main looper. launch writes small PNG
 * pictures and starts the activity with them, helpers click views and advance the looper clock,
 * and drawnText reads back what the sticker view draws through ShadowCanvas. Background work such
 * as picture loading and GIF writing is awaited with waitFor, which polls in real time. The tests
 * cover the preview timer, the back steps, the text panel and its tabs, dragging and locking, the
 * keyboard and the paid GIF export.
 */
package com.belmetor.phototovideo.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetor.phototovideo.R;
import com.belmetor.phototovideo.utlis.PrefUtils;
import com.data.textstyle.source.ColorRepository;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
  // Picture i is wide, tall, then square, so the shown one is told by its shape.
  private static final int[][] SIZES = {{40, 20}, {20, 40}, {30, 30}};
  /**
   * Each entry is the sign of width minus height: 40-20 gives 1, 20-40 gives -1 and 30-30 gives 0.
   */
  private static final int[] SHAPES = {1, -1, 0};

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private ActivityController<EditActivity> controller;
  private EditActivity activity;

  private void launch(int pictures) throws Exception {
    ArrayList<LocalMedia> list = new ArrayList<>();
    for (int i = 0; i < pictures; i++) {
      File file = new File(folder.getRoot(), i + ".png");
      // The pictures are all black, sized from SIZES; launch takes at most three, since SIZES has
      // three rows.
      ImageIO.write(new BufferedImage(SIZES[i][0], SIZES[i][1], BufferedImage.TYPE_INT_RGB), "png", file);
      list.add(new LocalMedia(file.getPath()));
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putParcelableArrayListExtra("list", list);
    // setup moves the activity through create, start and resume and makes it visible.
    controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
    activity = controller.get();
  }

  private <T extends View> T view(int id) {
    return activity.findViewById(id);
  }

  private void click(int id) {
    view(id).performClick();
    // Runs the work the click posted within the next 20 ms of looper time.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  private String label(int id) {
    return ((TextView) view(id)).getText().toString();
  }

  private void waitFor(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    // The loop counts real time, not looper time, because other threads need it to finish; each
    // pass also runs what they posted back to the main looper.
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(done.getAsBoolean());
  }

  private void waitForPicture(int i) throws InterruptedException {
    waitFor(() -> {
      ImageView image = view(R.id.image);
      return image.getDrawable() != null
          && Integer.signum(image.getDrawable().getIntrinsicWidth() - image.getDrawable().getIntrinsicHeight()) == SHAPES[i];
    });
  }

  private void step(long ms) {
    // Advances the paused looper clock and runs every message that falls due by then.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Opens the text panel from the first state and types the text. */
  private void type(String text) {
    click(R.id.ib);
    click(R.id.ie);
    ((EditText) view(R.id.edit)).setText(text);
  }

  private ShadowCanvas.TextHistoryEvent drawnText() {
    Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    // ShadowCanvas records drawText calls whatever the bitmap's size, so a 10 by 10 bitmap is
    // enough; exactly one text draw means one drawn text sticker.
    view(R.id.sticker_view).draw(canvas);
    ShadowCanvas shadow = Shadow.extract(canvas);
    assertEquals(1, shadow.getTextHistoryCount());
    return shadow.getDrawnTextEvent(0);
  }

  private int stickers() {
    return ((com.belmetor.phototovideo.ui.view.sticker.StickerView) view(R.id.sticker_view)).getStickerCount();
  }

  /** Drags from a point on the drawn text by (30, 40). */
  private void drag() {
    View stickers = view(R.id.sticker_view);
    // drawText's x and y are the text's start and its baseline; one pixel right and one pixel up
    // lies inside the sticker's box, which ends at the descent below the baseline.
    float x = drawnText().x + 1;
    float y = drawnText().y - 1;
    long t = SystemClock.uptimeMillis();
    stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // The move carries the sticker by (30, 40), because StickerView adds the step since the down;
    // the up then releases it.
    stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 30, y + 40, 0));
    stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 30, y + 40, 0));
  }

  private void keyboard(int height) {
    view(android.R.id.content).dispatchApplyWindowInsets(
        new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height)).build());
  }

  private void answer(int button) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(button).performClick();
    shadowOf(getMainLooper()).idle();
  }

  private int gold() {
    // The default is 0, so an unset balance reads as 0 here whatever the app's own default is.
    return PrefUtils.getInt("GOLD_NUMBER", 0);
  }

  @Test
  public void previewShowsEachPictureInTurnAndWraps() throws Exception {
    launch(3);
    // Pictures 0, 1, 2 and 0 again, one second apart, show that the preview wraps after the last
    // picture.
    for (int i : new int[] {0, 1, 2, 0}) {
      waitForPicture(i);
      step(1000);
    }
  }

  @Test
  public void seekbarSetsFrameTimeAndIndicators() throws Exception {
    launch(3);
    SeekBar seekbar = view(R.id.seekbar);
    assertEquals(10, seekbar.getProgress());
    // Each row holds progress, frame time in ms, short_time visibility and long_time visibility.
    // Progress times 100 gives the time; 2 shows the short indicator and 25 shows the long one.
    int[][] cases = {{2, 200, View.VISIBLE, View.GONE}, {15, 1500, View.GONE, View.GONE}, {25, 2500, View.GONE, View.VISIBLE}};
    for (int[] c : cases) {
      seekbar.setProgress(c[0]);
      assertEquals(c[1], EditActivity.getFrameTime(activity));
      assertEquals(c[2], view(R.id.short_time).getVisibility());
      assertEquals(c[3], view(R.id.long_time).getVisibility());
    }
    // The tick queued before the change still fires after 1000 ms. From then on 2500 ms applies,
    // so picture 1 stays through 2400 ms and gives way at 2500.
    waitForPicture(0);
    step(1000);
    waitForPicture(1);
    step(2400);
    waitForPicture(1);
    step(100);
    waitForPicture(2);
  }

  @Test
  public void backStepsOutOneLevelAtATime() throws Exception {
    launch(2);
    // The levels are: preview; then ib shows ie, with ib reading Save; then ie opens ll_text, with
    // ib reading Done. Each d6 click below undoes one level, and a last one finishes the activity.
    click(R.id.ib);
    click(R.id.ie);
    click(R.id.d6);
    assertEquals(View.GONE, view(R.id.ll_text).getVisibility());
    assertEquals("Save", label(R.id.ib));
    // ib at this level shows ic, which adds one more level for d6 to close.
    click(R.id.ib);
    assertEquals(View.VISIBLE, view(R.id.ic).getVisibility());
    click(R.id.d6);
    assertEquals(View.GONE, view(R.id.ic).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.ib).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.ie).getVisibility());
    click(R.id.d6);
    assertEquals("Done", label(R.id.ib));
    assertEquals(View.VISIBLE, view(R.id.rl_seekbar).getVisibility());
    assertEquals(View.GONE, view(R.id.ie).getVisibility());
    assertFalse(activity.isFinishing());
    click(R.id.d6);
    assertTrue(activity.isFinishing());

    launch(2);
    // The system back from the preview also finishes the activity.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void doneCommitsOneTextSticker() throws Exception {
    launch(2);
    click(R.id.ib);
    assertEquals(View.GONE, view(R.id.rl_seekbar).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.ie).getVisibility());
    assertEquals("Save", label(R.id.ib));
    click(R.id.ie);
    assertEquals(View.VISIBLE, view(R.id.ll_text).getVisibility());
    assertTrue(((RadioButton) view(R.id.fd)).isChecked());
    assertEquals("Enter your content", label(R.id.edit));
    assertEquals("Done", label(R.id.ib));
    ((EditText) view(R.id.edit)).setText("Hello");
    click(R.id.ib);
    assertEquals(1, stickers());
    assertEquals("Hello", drawnText().text);
    assertEquals(View.GONE, view(R.id.ll_text).getVisibility());
    assertEquals("Save", label(R.id.ib));

    // Reopening the panel, clicking fe and committing with ib again replaces the sticker rather
    // than adding one, so the count stays 1.
    click(R.id.ie);
    click(R.id.fe);
    click(R.id.ib);
    assertEquals(1, stickers());

    click(R.id.ie);
    ((EditText) view(R.id.edit)).setText("");
    click(R.id.ib);
    assertEquals(0, stickers());
  }

  @Test
  public void keyboardTabResetsTheText() throws Exception {
    launch(2);
    type("Hello");
    // The clicks commit Hello, show ic, hide it again and reopen the text panel; clicking fd after
    // fe then puts the edit back to its starting text and drops the sticker.
    click(R.id.ib);
    click(R.id.ib);
    click(R.id.d6);
    click(R.id.ie);
    click(R.id.fe);
    click(R.id.fd);
    assertEquals("Enter your content", label(R.id.edit));
    assertEquals(0, stickers());
    // Clicking fe again leaves one drawn text sticker, and it still follows a drag by 30 in x.
    click(R.id.fe);
    float x = drawnText().x;
    drag();
    assertEquals(x + 30, drawnText().x, 0.01f);
  }

  @Test
  public void hiddenKeyboardClosesOnlyTheKeyboardPanel() throws Exception {
    launch(2);
    type("Hello");
    // A 600 px keyboard sizes recycler_keyboard to match; when the keyboard hides, the whole text
    // panel closes back to the Save level.
    keyboard(600);
    assertEquals(600, view(R.id.recycler_keyboard).getLayoutParams().height);
    keyboard(0);
    assertEquals(View.GONE, view(R.id.ll_text).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.ie).getVisibility());
    assertEquals("Save", label(R.id.ib));

    click(R.id.ie);
    click(R.id.fe);
    // With fe chosen, a hiding keyboard leaves the panel open.
    keyboard(600);
    keyboard(0);
    assertEquals(View.VISIBLE, view(R.id.ll_text).getVisibility());
  }

  @Test
  public void dragMovesTheStickerUntilLocked() throws Exception {
    launch(2);
    type("Hello");
    click(R.id.ib);
    ShadowCanvas.TextHistoryEvent before = drawnText();
    drag();
    assertEquals(before.x + 30, drawnText().x, 0.01f);
    assertEquals(before.y + 40, drawnText().y, 0.01f);
    // After this ib click, the same drag no longer moves the text, so x stays where the first drag
    // put it.
    click(R.id.ib);
    drag();
    assertEquals(before.x + 30, drawnText().x, 0.01f);
  }

  @Test
  public void colourTabCommitsTextAndColoursIt() throws Exception {
    launch(2);
    type("Hello");
    // fe commits the typed text, hides the edit and fills recycler_keyboard with a six-column
    // grid; tapping position 3 gives the drawn text that colour.
    click(R.id.fe);
    assertEquals(1, stickers());
    assertEquals(View.GONE, view(R.id.edit).getVisibility());
    RecyclerView recycler = view(R.id.recycler_keyboard);
    assertEquals(6, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    recycler.findViewHolderForAdapterPosition(3).itemView.performClick();
    assertEquals(Color.parseColor(ColorRepository.getColors().get(3).color), drawnText().paint.getColor());

    launch(2);
    // With empty text there is no sticker for the colour to apply to, and none is created.
    type("");
    click(R.id.fe);
    recycler = view(R.id.recycler_keyboard);
    recycler.findViewHolderForAdapterPosition(3).itemView.performClick();
    assertEquals(0, stickers());
  }

  @Test
  public void fontTabSetsTheTypeface() throws Exception {
    launch(2);
    type("Hello");
    click(R.id.ff);
    RecyclerView recycler = view(R.id.recycler_keyboard);
    assertTrue(recycler.getLayoutManager() instanceof LinearLayoutManager);
    // ShadowTypeface keeps the asset path as the family name, so position 1 maps to
    // fonts/DejaVuSerif.ttf from FontRepository.
    recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
    ShadowTypeface typeface = Shadow.extract(drawnText().paint.getTypeface());
    assertEquals("fonts/DejaVuSerif.ttf", typeface.getFontDescription().getFamilyName());

    launch(2);
    type("");
    click(R.id.ff);
    recycler = view(R.id.recycler_keyboard);
    recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(0, stickers());
  }

  @Test
  public void paidExportWritesOneGifFramePerPicture() throws Exception {
    launch(3);
    type("Hello");
    click(R.id.ib);
    click(R.id.ib);
    // 25 coins cover two exports at 10 each: 15 remain after the first and 5 after the second.
    PrefUtils.putInt("GOLD_NUMBER", 25);
    // The export starts while picture 1, not the first picture, is on show.
    step(1000);
    waitForPicture(1);
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    for (int export = 1; export <= 2; export++) {
      click(R.id.ic);
      assertEquals("This item will costs 10 coins.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals(25 - 10 * export, gold());
      // The handler holds no message 1 while the export runs and holds one again after it ends.
      assertFalse(EditActivity.getHandler(activity).hasMessages(1));
      assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
      step(1000);
      waitFor(() -> view(R.id.progressBar).getVisibility() == View.GONE);
      assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your photo is saved in"));
      assertTrue(EditActivity.getHandler(activity).hasMessages(1));
      File[] gifs = pictures.listFiles((dir, name) -> name.endsWith(".gif"));
      assertEquals(1, gifs.length);
      try (ImageInputStream in = ImageIO.createImageInputStream(gifs[0])) {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(in);
        // The GIF has three frames, one per picture, at 900 by 900; a delayTime of 100 hundredths
        // of a second equals the default 1000 ms frame time.
        assertEquals(3, reader.getNumImages(true));
        assertEquals(900, reader.getWidth(0));
        assertEquals(900, reader.getHeight(0));
        IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
        assertEquals("100", ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
      }
      // The GIF is deleted so the next round again finds exactly one, while the three cache PNGs
      // are overwritten by name and stay at three.
      assertTrue(gifs[0].delete());
      assertEquals(3, activity.getCacheDir().listFiles((dir, name) -> name.endsWith(".png")).length);
    }

    controller.destroy();
    // After destroy, a late onPathsReady must not queue message 0 on the handler.
    activity.onPathsReady(new ArrayList<>());
    step(1000);
    assertFalse(EditActivity.getHandler(activity).hasMessages(0));
  }

  @Test
  public void tooFewCoinsAsksTheStoreWhichSellsNothing() throws Exception {
    launch(2);
    click(R.id.ib);
    click(R.id.ib);
    click(R.id.ic);
    // With no balance stored, the cost check fails and the store dialog appears.
    assertEquals("Not enough coins. Would you please to get more?",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    answer(DialogInterface.BUTTON_POSITIVE);
    // The positive button goes through getMoreCoins; the store sells nothing, so the balance stays
    // unchanged and the toast from its else branch shows.
    assertEquals("No coins were bought.", ShadowToast.getTextOfLatestToast());
    assertEquals(0, gold());
    assertFalse(EditActivity.getHandler(activity).hasMessages(0));

    // Resetting means a toast shown in this round cannot be confused with the last one.
    ShadowToast.reset();
    click(R.id.ic);
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    // Cancelling neither buys coins nor shows a toast.
    assertEquals(null, ShadowToast.getTextOfLatestToast());
    assertEquals(0, gold());
  }
}
