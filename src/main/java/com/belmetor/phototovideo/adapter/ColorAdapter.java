/*
 * Shows each colour of a list as a swatch cell in a RecyclerView and, when one is tapped, passes
 * that colour item to the context, which must implement EditCallback. The list is held as given,
 * so its order is the on-screen order.
 */
package com.belmetor.phototovideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetor.phototovideo.R;
import com.belmetor.phototovideo.ui.EditCallback;
import com.data.textstyle.source.ColorRepository;

import java.util.ArrayList;

/**
 * Colour swatches; a click hands the colour to the EditCallback that the context is.
 */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final ArrayList<ColorRepository.ColorItem> items;

  public ColorAdapter(Context context, ArrayList<ColorRepository.ColorItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_color, parent, false);
    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; binding reads
    // holder.itemView directly.
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ColorRepository.ColorItem item = this.items.get(position);
    holder.itemView.setBackgroundColor(Color.parseColor(item.color));
    // The listener is set on every bind, so a recycled cell always reports the item it now shows,
    // not the one it held before.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((EditCallback) ColorAdapter.this.context).onColorSelected(item);
      }
    });
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }
}
