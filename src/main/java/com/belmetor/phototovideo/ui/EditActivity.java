/*
 * Plays the pictures passed in the "list" intent extra as a looping preview, lets the user place a
 * text sticker and pick its font and colour, and exports captured frames through GifUtils. A
 * handler on the main thread runs two loops that share the picture index count and the image view.
 * Message 1 reschedules itself every frameTime milliseconds. Message 0 shows one picture and
 * starts a capture thread, and it only moves on when onPathsReady sends the next message 0. Once
 * every picture has a frame, onPathsReady restarts the preview and builds the output file on
 * another thread, and onImageSaved finishes the export on the main thread.
 */
package com.belmetor.phototovideo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.textstyle.source.ColorRepository;
import com.data.textstyle.source.FontRepository;
import com.belmetor.phototovideo.ResIds;
import com.belmetor.phototovideo.adapter.ColorAdapter;
import com.belmetor.phototovideo.adapter.FontsAdapter;
import com.belmetor.phototovideo.ui.base.BaseActivity;
import com.belmetor.phototovideo.ui.view.KeyboardVisibility;
import com.belmetor.phototovideo.ui.view.sticker.Sticker;
import com.belmetor.phototovideo.ui.view.sticker.StickerView;
import com.belmetor.phototovideo.ui.view.sticker.TextSticker;
import com.belmetor.phototovideo.utlis.GifUtils;
import com.belmetor.phototovideo.utlis.KeyboardUtils;
import com.belmetor.phototovideo.utlis.PrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class EditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EditCallback {
  /**
   * Map from view id to found view, built on first use by _$_findCachedViewById.
   */
  private HashMap _$_findViewCache;
  /**
   * Target of the font and colour picks in onFontSelected and onColorSelected.
   */
  private TextSticker mTextSticker;
  /**
   * Frame collector for the current export. resetState replaces it with an empty one before each
   * export, and the capture threads read it through getGifUtils.
   */
  private GifUtils mGifUtils;
  private FontsAdapter mFontsAdapter;
  private ColorAdapter mTextColorAdapter;
  private Typeface mTypeface;
  private ArrayList<LocalMedia> mList;
  /**
   * When true, starting an export first asks for confirmation and charges coins.
   */
  private boolean vipMode = true;
  /**
   * Index into mList of the next picture to show. The preview and export loops share it, and it
   * wraps from the last index back to 0.
   */
  private int count = 0;
  /**
   * Milliseconds between pictures in the preview, also passed to MakeGifTask as its delay. The
   * seek bar sets it.
   */
  private long frameTime = 1000L;
  /**
   * Output width and height passed to MakeGifTask in onPathsReady.
   */
  private int width = 900;
  private int height = 900;
  /**
   * Receives each picture path in initViews.
   */
  private ArrayList<String> mPath = new ArrayList();
  private final Handler handler = new Handler(new Handler.Callback() {
    @Override
    public final boolean handleMessage(Message message) {
      // The handler is created on the main thread, so both cases run there and may touch views
      // directly.
      // Messages that capture threads send after onDestroy are dropped, so neither loop starts again.
      if (EditActivity.this.isDestroyed()) {
        return false;
      }
      switch (message.what) {
        // 0: show the next picture and capture the rendered view as a GIF frame
        case 0: {
          // Glide loads asynchronously, so the capture starts from the listener's onResourceReady
          // and not here. That way it waits until the picture has loaded.
          RequestManager requestManager = Glide.with(EditActivity.this);
          Object item = EditActivity.getList(EditActivity.this).get(EditActivity.getCount(EditActivity.this));
          // The frame is named after the picture it shows, read before the counter moves on.
          String name = String.valueOf(EditActivity.getCount(EditActivity.this));
          requestManager.load(((LocalMedia) item).getPath()).listener(new RequestListener<Drawable>() {
            @Override
            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              GifUtils gifUtils = EditActivity.getGifUtils(EditActivity.this);
              RelativeLayout relativeLayout = (RelativeLayout) EditActivity.this._$_findCachedViewById(ResIds.Id.rl_image);
              // Captures the rl_image layout on a new thread, under the frame name read above,
              // which keeps the work off the main thread.
              Thread thread = new Thread(new GifUtils.GifFileTask(gifUtils, relativeLayout, name));
              thread.start();
              // Returning false lets Glide go on to put the drawable into the image view.
              return false;
            }

            @Override
            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              // On a failed load, no capture thread starts for this picture.
              return false;
            }
          }).into((ImageView) EditActivity.this._$_findCachedViewById(ResIds.Id.image));
          // Advances the shared index and wraps after the last picture; with 3 pictures the order
          // is 0, 1, 2, 0. The message is not resent here, so the next capture waits for
          // onPathsReady.
          if (EditActivity.getCount(EditActivity.this) == EditActivity.getList(EditActivity.this).size() - 1) {
            EditActivity.setCount(EditActivity.this, 0);
          } else {
            EditActivity activity = EditActivity.this;
            EditActivity.setCount(activity, EditActivity.getCount(activity) + 1);
          }
          break;
        }
        // 1: preview loop, shows the pictures one after another
        case 1: {
          RequestManager requestManager = Glide.with(EditActivity.this);
          // Uses the same wrapping index as case 0. Switching from one loop to the other therefore
          // continues from count unless resetState zeroes it.
          Object item = EditActivity.getList(EditActivity.this).get(EditActivity.getCount(EditActivity.this));
          requestManager.load(((LocalMedia) item).getPath()).into((ImageView) EditActivity.this._$_findCachedViewById(ResIds.Id.image));
          if (EditActivity.getCount(EditActivity.this) == EditActivity.getList(EditActivity.this).size() - 1) {
            EditActivity.setCount(EditActivity.this, 0);
          } else {
            EditActivity activity = EditActivity.this;
            EditActivity.setCount(activity, EditActivity.getCount(activity) + 1);
          }

          // Reschedules itself and reads frameTime afresh each time, so a seek bar change takes
          // effect from the next picture. The loop runs until removeMessages(1) in onClick or
          // onDestroy.
          Handler target = message.getTarget();
          target.sendEmptyMessageDelayed(1, EditActivity.getFrameTime(EditActivity.this));
          break;
        }
        default:
          break;
      }

      return false;
    }
  });

  /**
   * Static accessors let the handler callback and the anonymous listeners read and write these
   * private fields.
   */
  public static final long getFrameTime(EditActivity activity) {
    return activity.frameTime;
  }

  public static final void setCount(EditActivity activity, int count) {
    activity.count = count;
  }

  public static final void setFrameTime(EditActivity activity, long time) {
    activity.frameTime = time;
  }

  public static final Handler getHandler(EditActivity activity) {
    return activity.handler;
  }

  /**
   * Returns a raw list, so callers cast each item to LocalMedia.
   */
  public static final ArrayList getList(EditActivity activity) {
    return activity.mList;
  }

  public static final int getCount(EditActivity activity) {
    return activity.count;
  }

  public static final GifUtils getGifUtils(EditActivity activity) {
    return activity.mGifUtils;
  }

  @Override
  public final int getLayoutId() {
    return com.belmetor.phototovideo.R.layout.a4;
  }

  @Override
  public final void initViews() {
    // The pictures arrive as LocalMedia items. mList must be set before message 1 runs, because
    // that message reads it.
    ArrayList<LocalMedia> list = this.getIntent().getParcelableArrayListExtra("list");
    this.mList = list;
    // Starts the preview loop. The message is queued, so it runs on the main thread after
    // initViews returns.
    this.handler.sendEmptyMessage(1);
    ((TextView) this._$_findCachedViewById(ResIds.Id.tv_save)).setText((CharSequence) "Done");
    TextView saveView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
    saveView.setVisibility(View.VISIBLE);
    // The activity itself handles clicks; this compiles only because a supertype makes it a
    // View.OnClickListener. onClick dispatches on the view id.
    View.OnClickListener listener = this;
    ((TextView) this._$_findCachedViewById(ResIds.Id.tv_save)).setOnClickListener(listener);
    // First frame collector, given the activity as its EditCallback. resetState replaces it before
    // an export.
    this.mGifUtils = new GifUtils(new ArrayList<String>(), this);
    // Runs before the seek bar listener is set below, so setting the progress does not call
    // onProgressChanged and frameTime stays at its starting 1000 ms.
    this.initDefaults();
    Context context = this;
    new FontRepository();
    ArrayList<FontRepository.FontItem> fonts = FontRepository.getFonts();
    this.mFontsAdapter = new FontsAdapter(context, fonts);
    new ColorRepository();
    ArrayList<ColorRepository.ColorItem> colors = ColorRepository.getColors();
    this.mTextColorAdapter = new ColorAdapter(context, colors);
    ((RadioGroup) this._$_findCachedViewById(ResIds.Id.rg_text)).setOnCheckedChangeListener(this);
    for (LocalMedia media : this.mList) {
      this.mPath.add(media.getPath());
    }

    KeyboardVisibility.observe(this, new KeyboardVisibility.Listener() {
      @Override
      public final void onHeightChanged(int h) {
        RecyclerView recycler = (RecyclerView) EditActivity.this._$_findCachedViewById(ResIds.Id.recycler_keyboard);
        ViewGroup.LayoutParams layoutParams = recycler.getLayoutParams();
        // Sizes the panel to the keyboard height, so the colour or font list fills the same space
        // the keyboard took.
        layoutParams.height = h;
        recycler = (RecyclerView) EditActivity.this._$_findCachedViewById(ResIds.Id.recycler_keyboard);
        recycler.setLayoutParams(layoutParams);
      }

      @Override
      public final void onHidden() {
        RadioButton keyboardButton = (RadioButton) EditActivity.this._$_findCachedViewById(ResIds.Id.rb_keyboard);
        // Hiding the keyboard while the keyboard tab is checked ends text entry and returns the
        // bar to its Save state. On other tabs the panel stays open.
        if (keyboardButton.isChecked()) {
          LinearLayout textLayout = (LinearLayout) EditActivity.this._$_findCachedViewById(ResIds.Id.ll_text);
          textLayout.setVisibility(View.GONE);
          TextView textView = (TextView) EditActivity.this._$_findCachedViewById(ResIds.Id.tv_text);
          textView.setVisibility(View.VISIBLE);
          textView = (TextView) EditActivity.this._$_findCachedViewById(ResIds.Id.tv_save);
          textView.setText((CharSequence) "Save");
          EditText edit = (EditText) EditActivity.this._$_findCachedViewById(ResIds.Id.edit);
          edit.setVisibility(View.GONE);
        }

      }
    });
    ((SeekBar) this._$_findCachedViewById(ResIds.Id.seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public final void onProgressChanged(SeekBar seekbar, int process, boolean fromUser) {
        Log.e("2", String.valueOf(process));
        // Maps progress to milliseconds as progress times 100, with 200 ms as the floor. Progress
        // 2 gives 200, 5 gives 500 and 25 gives 2500. The short_time icon shows at the floor, and
        // the long_time icon from progress 20 on.
        if (process <= 2) {
          EditActivity.setFrameTime(EditActivity.this, 200L);
          ImageView shortTime = (ImageView) EditActivity.this._$_findCachedViewById(ResIds.Id.short_time);
          shortTime.setVisibility(View.VISIBLE);
        } else {
          ImageView shortTime = (ImageView) EditActivity.this._$_findCachedViewById(ResIds.Id.short_time);
          shortTime.setVisibility(View.GONE);
          EditActivity.setFrameTime(EditActivity.this, (long) (process * 100));
        }

        if (process >= 20) {
          ImageView longTime = (ImageView) EditActivity.this._$_findCachedViewById(ResIds.Id.long_time);
          longTime.setVisibility(View.VISIBLE);
        } else {
          ImageView longTime = (ImageView) EditActivity.this._$_findCachedViewById(ResIds.Id.long_time);
          longTime.setVisibility(View.GONE);
        }

      }

      @Override
      public final void onStartTrackingTouch(SeekBar seekbar) {
      }

      @Override
      public final void onStopTrackingTouch(SeekBar seekbar) {
      }
    });
    // tv_save_gif and tv_text get the same listener that tv_save was given above.
    View[] views = new View[2];
    TextView saveGifView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save_gif);
    views[0] = (View) saveGifView;
    TextView textView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
    views[1] = (View) textView;
    this.setClickListeners(listener, views);
  }

  /**
   * Sets the seek bar to frameTime / 100, so 1000 ms shows as progress 10. This is the inverse of
   * the mapping in onProgressChanged.
   */
  private void initDefaults() {
    ((SeekBar) this._$_findCachedViewById(ResIds.Id.seekbar)).setProgress((int) (this.frameTime / 100L));
  }

  // Starts an export from the first picture, with an empty frame list.
  private void resetState() {
    this.count = 0;
    // A fresh instance keeps frames from an earlier export from being counted. The capture threads
    // pick it up through getGifUtils.
    this.mGifUtils = new GifUtils(new ArrayList<String>(), this);
    ((ProgressBar) this._$_findCachedViewById(ResIds.Id.progressBar)).setVisibility(View.VISIBLE);
  }

  @Override
  public final void onClick(View it) {
    if (it == null) {
      throw new NullPointerException();
    }

    switch (it.getId()) {
      // Steps back one screen state. The first of these views found visible decides the step:
      // tv_text, then rl_seekbar, then tv_save_gif, then ll_text. If none is visible, nothing
      // changes.
      case com.belmetor.phototovideo.R.id.d6: {
        TextView textView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
        if (textView.getVisibility() == View.VISIBLE) {
          TextView saveView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
          saveView.setText((CharSequence) "Done");
          RelativeLayout seekbarLayout = (RelativeLayout) this._$_findCachedViewById(ResIds.Id.rl_seekbar);
          seekbarLayout.setVisibility(View.VISIBLE);
          TextView hiddenText = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
          hiddenText.setVisibility(View.GONE);
          return;
        }

        RelativeLayout seekbarLayout = (RelativeLayout) this._$_findCachedViewById(ResIds.Id.rl_seekbar);
        // In the seek bar state, stepping back leaves the activity.
        if (seekbarLayout.getVisibility() == View.VISIBLE) {
          this.finish();
          return;
        }

        TextView saveGifView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save_gif);
        if (saveGifView.getVisibility() == View.VISIBLE) {
          TextView hiddenGif = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save_gif);
          hiddenGif.setVisibility(View.GONE);
          TextView saveView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
          saveView.setVisibility(View.VISIBLE);
          TextView shownText = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
          shownText.setVisibility(View.VISIBLE);
          return;
        }

        LinearLayout textLayout = (LinearLayout) this._$_findCachedViewById(ResIds.Id.ll_text);
        if (textLayout.getVisibility() == View.VISIBLE) {
          LinearLayout hiddenLayout = (LinearLayout) this._$_findCachedViewById(ResIds.Id.ll_text);
          hiddenLayout.setVisibility(View.GONE);
          TextView saveView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
          saveView.setText((CharSequence) "Save");
          KeyboardUtils.hideSoftInput((EditText) this._$_findCachedViewById(ResIds.Id.edit));
          EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
          edit.setVisibility(View.GONE);
          TextView shownText = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
          shownText.setVisibility(View.VISIBLE);
        }
        break;
      }
      case com.belmetor.phototovideo.R.id.ib: {
        TextView saveView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
        // The label of tv_save holds the mode. "Done" commits text or speed editing, and any other
        // label moves on to the export step.
        if (saveView.getText().equals("Done")) {
          LinearLayout textLayout = (LinearLayout) this._$_findCachedViewById(ResIds.Id.ll_text);
          if (textLayout.getVisibility() == View.VISIBLE) {
            // A sticker is added only when the text panel is open, the field is non-empty and the
            // view has no sticker yet. A second Done therefore does not add a duplicate.
            EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
            if (!edit.getText().toString().equals("")) {
              StickerView stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
              if (stickerView.getStickerCount() == 0) {
                TextSticker textSticker = new TextSticker(this.getApplicationContext());
                EditText contentEdit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
                TextSticker sticker = textSticker.setText(contentEdit.getText().toString()).applyDefaults().resizeText();
                this.mTextSticker = sticker;
                stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
                sticker = this.mTextSticker;
                stickerView.addSticker((Sticker) sticker);
              }
            }
          }

          // Closes every editing control and returns to the tv_text state with the Save label.
          ImageView timeIcon = (ImageView) this._$_findCachedViewById(ResIds.Id.short_time);
          timeIcon.setVisibility(View.GONE);
          timeIcon = (ImageView) this._$_findCachedViewById(ResIds.Id.long_time);
          timeIcon.setVisibility(View.GONE);
          RelativeLayout seekbarLayout = (RelativeLayout) this._$_findCachedViewById(ResIds.Id.rl_seekbar);
          seekbarLayout.setVisibility(View.GONE);
          TextView textView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
          textView.setVisibility(View.VISIBLE);
          textView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
          textView.setText((CharSequence) "Save");
          EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
          edit.setVisibility(View.GONE);
          KeyboardUtils.hideSoftInput((EditText) this._$_findCachedViewById(ResIds.Id.edit));
          LinearLayout hiddenLayout = (LinearLayout) this._$_findCachedViewById(ResIds.Id.ll_text);
          hiddenLayout.setVisibility(View.GONE);
          return;
        }

        // Hides the editing controls and tv_save itself, shows tv_save_gif, and locks the sticker
        // view before export.
        LinearLayout textLayout = (LinearLayout) this._$_findCachedViewById(ResIds.Id.ll_text);
        textLayout.setVisibility(View.GONE);
        EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
        edit.setVisibility(View.GONE);
        TextView hiddenSave = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
        hiddenSave.setVisibility(View.GONE);
        TextView hiddenText = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
        hiddenText.setVisibility(View.GONE);
        RelativeLayout seekbarLayout = (RelativeLayout) this._$_findCachedViewById(ResIds.Id.rl_seekbar);
        seekbarLayout.setVisibility(View.GONE);
        TextView saveGifView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save_gif);
        saveGifView.setVisibility(View.VISIBLE);
        ((StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view)).setLocked(true);
        return;
      }
      case com.belmetor.phototovideo.R.id.ic: {
        // In this mode an export costs coins. The stored GOLD_NUMBER balance, which defaults to
        // string resource c6, must reach the cost in c5. Both are parsed with Integer.parseInt,
        // which throws if either is not numeric.
        if (this.vipMode) {
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
          String goldNumber = this.getString(com.belmetor.phototovideo.R.string.c6);
          if (PrefUtils.getInt("GOLD_NUMBER", Integer.parseInt(goldNumber)) >= Integer.parseInt(this.getString(com.belmetor.phototovideo.R.string.c5))) {
            alertDialogBuilder.setMessage((CharSequence) ("This item will costs " + this.getString(com.belmetor.phototovideo.R.string.c5) + " coins."));
            alertDialogBuilder.setPositiveButton((CharSequence) "OK", new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                // Charges the user by passing the negated cost to updateGoldNumber, then starts
                // the export with the same steps as the path below.
                EditActivity.this.updateGoldNumber(-Integer.parseInt(EditActivity.this.getString(com.belmetor.phototovideo.R.string.c5)));
                EditActivity.getHandler(EditActivity.this).removeMessages(1);
                EditActivity.this.resetState();
                EditActivity.getHandler(EditActivity.this).sendEmptyMessageDelayed(0, EditActivity.getFrameTime(EditActivity.this));
              }
            });
          } else {
            alertDialogBuilder.setMessage((CharSequence) "Not enough coins. Would you please to get more?");
            alertDialogBuilder.setPositiveButton((CharSequence) "OK", new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                // Only opens getMoreCoins; no export starts.
                EditActivity.this.getMoreCoins(EditActivity.this);
              }
            });
          }

          // Cancel just dismisses the dialog, through the shared no-op listener.
          alertDialogBuilder.setNegativeButton((CharSequence) " CANCEL", CancelClickListener.INSTANCE);
          alertDialogBuilder.show();
          return;
        }
        // The preview loop must stop first. It shares count and the image view, so if left running
        // it would change the picture and the index between captures.
        this.handler.removeMessages(1);
        this.resetState();
        // The first capture waits one frameTime after the click.
        this.handler.sendEmptyMessageDelayed(0, this.frameTime);
        return;
      }
      case com.belmetor.phototovideo.R.id.ie: {
        // Starts fresh text entry: any existing sticker is removed, the keyboard opens, and the
        // keyboard tab is checked.
        EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
        edit.setVisibility(View.VISIBLE);
        ((StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view)).removeAllStickers();
        TextView textView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_text);
        textView.setVisibility(View.GONE);
        TextView saveView = (TextView) this._$_findCachedViewById(ResIds.Id.tv_save);
        saveView.setText((CharSequence) "Done");
        KeyboardUtils.showSoftInput((EditText) this._$_findCachedViewById(ResIds.Id.edit));
        LinearLayout textLayout = (LinearLayout) this._$_findCachedViewById(ResIds.Id.ll_text);
        textLayout.setVisibility(View.VISIBLE);
        RadioButton keyboardButton = (RadioButton) this._$_findCachedViewById(ResIds.Id.rb_keyboard);
        keyboardButton.setChecked(true);
        return;
      }
      default:
        break;
    }

  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Drops the pending messages of both loops.
    this.handler.removeMessages(1);
    this.handler.removeMessages(0);
  }

  @Override
  public final void onBackPressed() {
    // Leaves at once, whatever editing step is open, unlike the step-by-step back handling in
    // onClick.
    this.finish();
  }

  @Override
  public final void onPathsReady(ArrayList<String> list) {
    // Compares the number of frame paths gathered so far with the number of pictures. With 3
    // pictures, sizes 1 and 2 request the next capture and size 3 finishes.
    if (list.size() >= this.mList.size()) {
      this.handler.removeMessages(0);
      // Restarts the preview after one frame. count wrapped to 0 after the last capture, so the
      // preview starts from the first picture.
      this.handler.sendEmptyMessageDelayed(1, this.frameTime);
      Log.e("list", list.toString());
      Calendar calendar = Calendar.getInstance();
      // The current time in milliseconds names the output file, so each export gets a new name.
      String fileName = String.valueOf(calendar.getTimeInMillis());
      // Builds the output off the main thread, with frameTime cast from long to int as the delay.
      Thread thread = new Thread(new GifUtils.MakeGifTask(this.mGifUtils, (int) this.frameTime, list, this.width, this.height, fileName));
      thread.start();
    } else {
      // More frames are needed, so the next capture is queued at once. A Handler accepts messages
      // sent from any thread.
      this.handler.sendEmptyMessage(0);
    }

  }

  @Override
  public final void onImageSaved(String path) {
    // This may be called off the main thread, so the broadcast, the toast and the view change are
    // posted to the main thread.
    this.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        // Asks the media scanner to index the new file so other apps can see it.
        EditActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
        Toast.makeText(EditActivity.this, (CharSequence) ("Your photo is saved in" + path), Toast.LENGTH_SHORT).show();
        ProgressBar progressBar = (ProgressBar) EditActivity.this._$_findCachedViewById(ResIds.Id.progressBar);
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public final void onFontSelected(FontRepository.FontItem t) {
    // Applies to mTextSticker, which is set only when a sticker is created in onClick or
    // onCheckedChanged. Until then there is nothing to apply the font to.
    Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + t.fontRes);
    this.mTypeface = typeface;
    TextSticker sticker = this.mTextSticker;
    if (sticker == null) {
      return;
    }
    sticker.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/" + t.fontRes));
    ((StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view)).invalidate();
  }

  @Override
  public final void onColorSelected(ColorRepository.ColorItem t) {
    TextSticker sticker = this.mTextSticker;
    // No sticker has been created yet, so there is nothing to colour.
    if (sticker == null) {
      return;
    }
    // Color.parseColor throws IllegalArgumentException if t.color is not a colour string it
    // accepts, such as "#RRGGBB".
    sticker.setTextColor(Color.parseColor(t.color));
    ((StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view)).invalidate();
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      // Text tab. The field is prefilled with "Enter your content" as real text, not a hint, so
      // the non-empty checks elsewhere pass even if the user types nothing. Stickers are cleared
      // and the view is unlocked for editing.
      case com.belmetor.phototovideo.R.id.fd: {
        EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
        edit.setVisibility(View.VISIBLE);
        ((EditText) this._$_findCachedViewById(ResIds.Id.edit)).setText((CharSequence) "Enter your content");
        ((StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view)).removeAllStickers();
        StickerView stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
        stickerView.setLocked(false);
        KeyboardUtils.showSoftInput((EditText) this._$_findCachedViewById(ResIds.Id.edit));
        return;
      }
      case com.belmetor.phototovideo.R.id.fe: {
        // Colour tab. If there is no sticker yet, one is created from the typed text so the colour
        // picks have a target. The colours then show in a 6-column grid in place of the keyboard.
        EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
        edit.setVisibility(View.GONE);
        StickerView stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
        if (stickerView.getStickerCount() == 0) {
          EditText contentEdit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
          if (!contentEdit.getText().toString().equals("")) {
            TextSticker textSticker = new TextSticker(this.getApplicationContext());
            EditText textEdit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
            TextSticker sticker = textSticker.setText(textEdit.getText().toString()).applyDefaults().resizeText();
            this.mTextSticker = sticker;
            stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
            sticker = this.mTextSticker;
            stickerView.addSticker((Sticker) sticker);
          }
        }

        RecyclerView recycler = (RecyclerView) this._$_findCachedViewById(ResIds.Id.recycler_keyboard);
        recycler.setLayoutManager(new GridLayoutManager(this, 6));
        recycler = (RecyclerView) this._$_findCachedViewById(ResIds.Id.recycler_keyboard);
        recycler.setAdapter(this.mTextColorAdapter);
        KeyboardUtils.hideSoftInput((EditText) this._$_findCachedViewById(ResIds.Id.edit));
        break;
      }
      case com.belmetor.phototovideo.R.id.ff: {
        // Font tab. Creates the sticker the same way as the colour tab, then shows the fonts in a
        // vertical list.
        EditText edit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
        edit.setVisibility(View.GONE);
        StickerView stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
        if (stickerView.getStickerCount() == 0) {
          EditText contentEdit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
          if (!contentEdit.getText().toString().equals("")) {
            TextSticker textSticker = new TextSticker(this.getApplicationContext());
            EditText textEdit = (EditText) this._$_findCachedViewById(ResIds.Id.edit);
            TextSticker sticker = textSticker.setText(textEdit.getText().toString()).applyDefaults().resizeText();
            this.mTextSticker = sticker;
            stickerView = (StickerView) this._$_findCachedViewById(ResIds.Id.sticker_view);
            sticker = this.mTextSticker;
            stickerView.addSticker((Sticker) sticker);
          }
        }

        RecyclerView recycler = (RecyclerView) this._$_findCachedViewById(ResIds.Id.recycler_keyboard);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler = (RecyclerView) this._$_findCachedViewById(ResIds.Id.recycler_keyboard);
        recycler.setAdapter(this.mFontsAdapter);
        KeyboardUtils.hideSoftInput((EditText) this._$_findCachedViewById(ResIds.Id.edit));
        return;
      }
      default:
        break;
    }

  }

  @Override
  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(i);
    if (view == null) {
      view = this.findViewById(i);
      this._$_findViewCache.put(i, view);
    }

    return view;
  }
}
