/*
 * Single-method interface that receives an AccountCenterHeaderBinding; implementers decide what
 * submit does with it.
 */
package app.task;

import app.binding.AccountCenterHeaderBinding;

public interface TaskSubmitter {
    void submit(AccountCenterHeaderBinding accountCenterHeaderBinding);
}
