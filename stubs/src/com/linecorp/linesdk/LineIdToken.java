// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): the OpenID Connect ID token
// of a LINE login: the raw token and the claims read from it.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

public class LineIdToken implements Parcelable {
    public static final Creator<LineIdToken> CREATOR = new Creator<LineIdToken>() {
        @Override
        public LineIdToken createFromParcel(Parcel in) {
            return new LineIdToken(in);
        }

        @Override
        public LineIdToken[] newArray(int size) {
            return new LineIdToken[size];
        }
    };

    private final String rawString;
    private final String issuer;
    private final String subject;
    private final String audience;
    /**
     * These times are kept as epoch milliseconds here, while the LINE SDK's token returns its
     * expiry and issue times as Date (getExpiresAt, getIssuedAt) and also carries more claims,
     * such as the nonce and picture.
     */
    private final long expiresAtMillis;
    private final long issuedAtMillis;
    private final String name;
    private final String email;

    public LineIdToken(String rawString, String issuer, String subject, String audience,
            long expiresAtMillis, long issuedAtMillis, String name, String email) {
        this.rawString = rawString;
        this.issuer = issuer;
        this.subject = subject;
        this.audience = audience;
        this.expiresAtMillis = expiresAtMillis;
        this.issuedAtMillis = issuedAtMillis;
        this.name = name;
        this.email = email;
    }

    public LineIdToken(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong(),
                in.readLong(), in.readString(), in.readString());
    }

    public String getRawString() {
        return rawString;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getSubject() {
        return subject;
    }

    public String getAudience() {
        return audience;
    }

    public long getExpiresAtMillis() {
        return expiresAtMillis;
    }

    public long getIssuedAtMillis() {
        return issuedAtMillis;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawString);
        dest.writeString(issuer);
        dest.writeString(subject);
        dest.writeString(audience);
        dest.writeLong(expiresAtMillis);
        dest.writeLong(issuedAtMillis);
        dest.writeString(name);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
