/*
 * A view model that obtains the user repository from RepositoryProvider and creates two RxJava
 * subjects for results and errors. Subscription cleanup is inherited from DisposableHolder.
 */
package com.lanmevia.i18n.app.ui.accountcenter;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.elritix.data.UserDataRepository;
import com.lanmevia.i18n.app.ui.DisposableHolder;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;

public final class AccountCenterViewModel2 extends DisposableHolder {
  public final UserDataRepository accountRepository;
  /**
   * A PublishSubject delivers results only to subscribers already attached.
   */
  public final PublishSubject resultSubject;
  /**
   * A BehaviorSubject replays its latest value, so an error pushed before a subscriber attaches
   * still reaches it.
   */
  public final BehaviorSubject errorSubject;

  public AccountCenterViewModel2() {
    super(0);
    this.accountRepository = RepositoryProvider.provideUserRepository();
    this.resultSubject = AppUtils.newPublishSubject("create(...)");
    this.errorSubject = AppUtils.newBehaviorSubject("create(...)");
  }
  
}
