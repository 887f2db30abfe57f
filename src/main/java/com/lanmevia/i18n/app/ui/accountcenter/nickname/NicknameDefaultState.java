/*
 * A nickname state subtype with no fields, exposed as one shared INSTANCE for reuse.
 */
package com.lanmevia.i18n.app.ui.accountcenter.nickname;

public final class NicknameDefaultState extends NicknameBaseState {
  public static final NicknameDefaultState INSTANCE = new NicknameDefaultState();

  public NicknameDefaultState() {
    super();
  }
}
