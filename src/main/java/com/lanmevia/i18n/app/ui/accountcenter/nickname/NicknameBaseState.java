/*
 * Abstract base for nickname state types, declaring no fields or methods.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname;

public abstract class NicknameBaseState {
  public NicknameBaseState() {
    super();
  }
}
