/*
 * Abstract base for subscription record types, with no fields or methods.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe;

public abstract class SubscribeRecordBase {
  public SubscribeRecordBase() {
    super();
  }
}
