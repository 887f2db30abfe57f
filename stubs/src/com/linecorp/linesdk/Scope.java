// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): a permission a LINE login asks
// for, named by its code.
package com.linecorp.linesdk;

import java.util.ArrayList;
import java.util.List;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope FRIEND = new Scope("friends");
    public static final Scope GROUP = new Scope("groups");
    public static final Scope MESSAGE = new Scope("message.write");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    private final String code;

    protected Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static List<String> convertToCodeList(List<Scope> scopes) {
        List<String> codes = new ArrayList<>();
        for (Scope scope : scopes) {
            codes.add(scope.code);
        }
        return codes;
    }

    public static List<Scope> convertToScopeList(List<String> codes) {
        List<Scope> scopes = new ArrayList<>();
        for (String code : codes) {
            scopes.add(new Scope(code));
        }
        return scopes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && code.equals(((Scope) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
