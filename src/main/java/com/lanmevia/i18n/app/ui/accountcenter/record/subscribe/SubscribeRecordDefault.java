/*
 * A subscription record subtype with no fields, offered as a shared INSTANCE, though its public
 * constructor still allows more.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe;

public final class SubscribeRecordDefault extends SubscribeRecordBase {
  public static final SubscribeRecordDefault INSTANCE = new SubscribeRecordDefault();

  public SubscribeRecordDefault() {
    super();
  }
}
