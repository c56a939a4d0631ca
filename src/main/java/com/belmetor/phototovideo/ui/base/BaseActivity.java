/*
 * Base for screens: onCreate sets up preferences, inflates the subclass's layout, wires d6 to the
 * subclass's onClick and then calls initViews, so subclasses build their views once the layout
 * exists. The coin balance lives in preferences under GOLD_NUMBER and is read and written through
 * PrefUtils.
 */
package com.belmetor.phototovideo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.belmetor.phototovideo.R;
import com.belmetor.phototovideo.billing.CoinStore;
import com.belmetor.phototovideo.utlis.PrefUtils;

/**
 * Sets up a screen from its layout, wires the back control d6 and keeps the coin balance.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs first so initViews and the coin methods can read preferences; PrefUtils holds null
    // until init.
    PrefUtils.init(this);
    this.setContentView(this.getLayoutId());
    this._$_findCachedViewById(R.id.d6).setOnClickListener(this);
    this.initViews();
  }

  public abstract int getLayoutId();

  public abstract void initViews();

  public final void setClickListeners(View.OnClickListener listener, View... views) {
    for (View view : views) {
      view.setOnClickListener(listener);
    }
  }

  public View _$_findCachedViewById(int i) {
    return this.findViewById(i);
  }

  public final void updateGoldNumber(int delta) {
    // An unset balance starts from the integer in R.string.c6; delta is added as given, so a
    // negative value spends coins.
    int gold = PrefUtils.getInt("GOLD_NUMBER", Integer.parseInt(this.getString(R.string.c6)));
    PrefUtils.putInt("GOLD_NUMBER", gold + delta);
  }

  public final void getMoreCoins(Context context) {
    int cost = Integer.parseInt(this.getString(R.string.c5));
    if (CoinStore.buy(context, cost)) {
      this.updateGoldNumber(cost);
    } else {
      Toast.makeText(context, "No coins were bought.", Toast.LENGTH_SHORT).show();
    }
  }
}
