// Stand-in for the Qiyu customer-service SDK's message model (com.qiyukf.nimlib, not served): one
// chat message.
package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    String getContent();

    long getTime();
}
