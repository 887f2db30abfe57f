/*
 * Abstract base that, like ReaderDialogBase, passes 0 to the DisposableHolder constructor.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import com.lanmevia.i18n.app.ui.DisposableHolder;

public abstract class ReaderDialogBaseSecond extends DisposableHolder {
    protected ReaderDialogBaseSecond() {
        super(0);
    }
}
