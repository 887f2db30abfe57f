// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): what a LINE login asks for:
// its scopes and an optional nonce.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineAuthenticationParams implements Parcelable {
    public static final Creator<LineAuthenticationParams> CREATOR = new Creator<LineAuthenticationParams>() {
        @Override
        public LineAuthenticationParams createFromParcel(Parcel in) {
            return new LineAuthenticationParams(in);
        }

        @Override
        public LineAuthenticationParams[] newArray(int size) {
            return new LineAuthenticationParams[size];
        }
    };

    private final List<Scope> scopes;
    private final String nonce;

    private LineAuthenticationParams(Builder builder) {
        this.scopes = builder.scopes;
        this.nonce = builder.nonce;
    }

    public LineAuthenticationParams(Parcel in) {
        ArrayList<String> codes = new ArrayList<>();
        in.readStringList(codes);
        this.scopes = Scope.convertToScopeList(codes);
        this.nonce = in.readString();
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public String getNonce() {
        return nonce;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Scope.convertToCodeList(scopes));
        dest.writeString(nonce);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This builder sets only scopes and a nonce. The LINE SDK's builder can also set a bot prompt
     * and a UI locale.
     */
    public static final class Builder {
        private List<Scope> scopes = Collections.emptyList();
        private String nonce;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
