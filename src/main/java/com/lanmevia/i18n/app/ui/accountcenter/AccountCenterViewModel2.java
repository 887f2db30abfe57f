package com.lanmevia.i18n.app.ui.accountcenter;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.ui.DisposableHolder;
import io.reactivex.subjects.c_2;
import io.reactivex.subjects.f_2;

public final class AccountCenterViewModel2 extends DisposableHolder {
  public final UserDataRepository accountRepository;
  public final c_2 resultSubject;
  public final f_2 errorSubject;

  public AccountCenterViewModel2() {
    super(0);
    this.accountRepository = RepositoryProvider.provideRecommendStore();
    this.resultSubject = AppUtils.newBehaviorSubject("create(...)");
    this.errorSubject = AppUtils.newPublishSubject("create(...)");
  }
  
}
