/*
 * Gives the editor's views named int constants, each a copy of an R.id value, so callers can refer
 * to a view by a readable name.
 */
package com.belmetor.phototovideo;

/**
 * Names of the editor's views, each equal to that view's R.id.
 */
public final class ResIds {
  public static final class Id {
    public static final int rl_image = R.id.rl_image;
    public static final int image = R.id.image;
    public static final int sticker_view = R.id.sticker_view;
    /**
     * Here, on the next two lines and for rb_keyboard, the constant's name differs from its id:
     * tv_save is ib, tv_save_gif is ic, tv_text is ie and rb_keyboard is fd.
     */
    public static final int tv_save = R.id.ib;
    public static final int tv_save_gif = R.id.ic;
    public static final int tv_text = R.id.ie;
    public static final int rl_seekbar = R.id.rl_seekbar;
    public static final int seekbar = R.id.seekbar;
    public static final int short_time = R.id.short_time;
    public static final int long_time = R.id.long_time;
    public static final int ll_text = R.id.ll_text;
    public static final int rg_text = R.id.rg_text;
    public static final int rb_keyboard = R.id.fd;
    public static final int recycler_keyboard = R.id.recycler_keyboard;
    public static final int edit = R.id.edit;
    public static final int progressBar = R.id.progressBar;
  }
}
