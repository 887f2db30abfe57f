package group.deny.snsauth;

import androidx.fragment.app.FragmentManager;

/**
 * The settings of an AuthManager: the fragment manager its auth fragment lives in, the Google
 * server client id and the LINE channel id. A provider without its id cannot be used.
 */
public final class AuthBuilder {
    private final FragmentManager fragmentManager;
    private String googleClientId;
    private String lineChannelId;

    public AuthBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public void setLineChannelId(String lineChannelId) {
        this.lineChannelId = lineChannelId;
    }
}
