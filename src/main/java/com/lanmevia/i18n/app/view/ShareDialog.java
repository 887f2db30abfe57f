/*
 * Dialog using the context's default theme, with a protected constructor and nothing else.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Context;

public class ShareDialog extends Dialog {

  protected ShareDialog(Context context) {
    super(context);
  }
}
