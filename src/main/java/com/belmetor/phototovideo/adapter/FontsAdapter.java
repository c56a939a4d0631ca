/*
 * Lists fonts as rows whose sample text is drawn in that font and passes the tapped font item to
 * the context, which must implement EditCallback. Each font is loaded from assets/fonts/ plus the
 * item's file name. The item_font layout's root must be a TextView, since binding casts itemView
 * to one.
 */
package com.belmetor.phototovideo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetor.phototovideo.R;
import com.belmetor.phototovideo.ui.EditCallback;
import com.data.textstyle.source.FontRepository;

import java.util.ArrayList;

/**
 * A line of sample text in each font; a click hands the font to the EditCallback that the context is.
 */
public final class FontsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final ArrayList<FontRepository.FontItem> items;

  public FontsAdapter(Context context, ArrayList<FontRepository.FontItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_font, parent, false);
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final FontRepository.FontItem item = this.items.get(position);
    ((TextView) holder.itemView).setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + item.fontRes));
    // Set on each bind so a recycled row reports the font it now shows.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((EditCallback) FontsAdapter.this.context).onFontSelected(item);
      }
    });
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }
}
