/*
 * Rebuilds a SwitchButton.SavedState from a Parcel. The SavedState constructor reads its own
 * fields first, then onText and offText are read as CharSequences in that order, which must match
 * the order they were written. newArray returns a typed SavedState array of the given size.
 */
package com.evbetor.app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class SwitchButtonSavedStateCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    SwitchButton.SavedState savedState = new SwitchButton.SavedState(parcel);
    Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
    savedState.onText = creator.createFromParcel(parcel);
    savedState.offText = creator.createFromParcel(parcel);
    return savedState;
  }

  @Override
  public Object[] newArray(int size) {
    return new SwitchButton.SavedState[size];
  }
}
