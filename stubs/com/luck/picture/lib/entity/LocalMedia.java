package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the picture picker's item: one picture's file path, passed between screens.
 */
public final class LocalMedia implements Parcelable {
  public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
    @Override
    public LocalMedia createFromParcel(Parcel in) {
      return new LocalMedia(in.readString());
    }

    @Override
    public LocalMedia[] newArray(int size) {
      return new LocalMedia[size];
    }
  };

  private final String path;

  public LocalMedia(String path) {
    this.path = path;
  }

  /** The picture's file path. */
  public String getPath() {
    return this.path;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the path is parcelled, unlike the library's LocalMedia, which parcels many fields.
    dest.writeString(this.path);
  }
}
