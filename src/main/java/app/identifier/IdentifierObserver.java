/*
 * Content observer that reruns an identifier query for the stored type value on any change. Kind 0
 * goes through IdentifierClient.requestIdentifier, and other kinds go through
 * IdentifierIdHelper.query. owner is only checked for null.
 */
package app.identifier;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import idsdk.IdentifierIdHelper;

/**
 * Forwards identifier content changes to the matching client query.
 */
public final class IdentifierObserver extends ContentObserver {

  public Object owner;

  public int value;

  public final int kind;

  public IdentifierObserver(int kind, Handler handler) {
    super(handler);
    this.kind = kind;
  }


  @Override
  public void onChange(boolean selfChange) {
    switch (kind) {
      case 0:
        if (owner != null) {
          // This call can block the observer's handler thread for up to two seconds while it waits
          // for the answer.
          IdentifierClient.requestIdentifier(value);
        } else {
          Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
        return;
      default: {
        if (owner != null) {
          IdentifierIdHelper.query(value);
        } else {
          Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
        return;
      }
    }


  }
}
