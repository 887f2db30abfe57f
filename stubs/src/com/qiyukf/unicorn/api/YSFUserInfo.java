// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the visitor's id
// and profile data (a JSON array of key/value items) as Unicorn.setUserInfo takes them.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFUserInfo implements Serializable {
    public String userId;
    public String authToken;
    public String data;
}
