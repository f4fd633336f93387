/*
 * Builds one shared LockManager default at class load, constructed with 1 and an empty deviceName.
 */
package app.config2;

import com.selvivex.belteza.manager.LockManager;

@SuppressWarnings("unused")
public abstract class AppConstants {
  public static final LockManager DEFAULT_CONFIG;

  static {
    LockManager manager = new LockManager(1);
    manager.deviceName = "";
    DEFAULT_CONFIG = manager;
  }

}
