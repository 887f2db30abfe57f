package group.deny.reader.config;

/**
 * Notified when reader configuration changes.
 */
public interface ConfigChangeListener {

    public void onConfigChanged(boolean exposed, boolean decoded, boolean primaryNavigationFragment);

}
