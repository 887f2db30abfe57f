package com.lanmevia.i18n.app.ui.common;

import androidx.lifecycle.p1_2;
import androidx.lifecycle.s0_2;

/**
 * commands and events are two separate s0_2 instances, never the same object.
 */
public final class ActionViewModel extends p1_2 {
    public final s0_2 commands = new s0_2();
    public final s0_2 events = new s0_2();
}
