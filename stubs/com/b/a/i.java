package com.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.b.a.g.d;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for the image loader's request builder under its obfuscated name; hands on to Glide's.
 */
public final class i {
  private RequestBuilder<Drawable> builder;

  i(RequestBuilder<Drawable> builder) {
    this.builder = builder;
  }

  public i a(final d listener) {
    this.builder = this.builder.listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return listener.a();
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return listener.a(resource);
      }
    });
    return this;
  }

  public void a(ImageView view) {
    this.builder.into(view);
  }
}
