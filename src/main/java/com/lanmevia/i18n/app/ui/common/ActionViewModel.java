package com.lanmevia.i18n.app.ui.common;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * commands and events are two separate MutableLiveData instances, never the same object.
 */
public final class ActionViewModel extends ViewModel {
    public final MutableLiveData<List<Bundle>> commands = new MutableLiveData<>();
    public final MutableLiveData<String> events = new MutableLiveData<>();
}
