/*
 * Declares resume, pause and destroy hooks, each taking no arguments and returning nothing.
 */
package app.base;

public interface LifecycleCallbacks {

  void onResume();

  void onPause();

  void onDestroy();
}
