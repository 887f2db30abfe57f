/*
 * Combines two MessageResult values into one result through a static selectSecond helper chosen by
 * kind: kind 0 uses the pull worker's helper and every other kind uses the push worker's; either
 * argument that is not a MessageResult fails the cast.
 */
package com.evbetor.app.data.work;

import app.model.MessageResult;

import ri.c_2;

public final class WorkPairFunction implements c_2 {
    public final int kind;

    public WorkPairFunction(int kind) {
        this.kind = kind;
    }

    @Override public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return com.evbetor.app.data.work.BookHistoryPullWorker$doWork$2.selectSecond((MessageResult) first, (MessageResult) second);
            default:
                return com.evbetor.app.data.work.BookHistoryPushWorker$doWork$2.selectSecond((MessageResult) first, (MessageResult) second);
        }
    }
}
