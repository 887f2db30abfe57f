// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): where a help
// request comes from (the page's uri and title, and a free-form custom note).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
