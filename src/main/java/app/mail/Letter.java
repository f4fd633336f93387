/*
 * Builds a header and a body from a descriptor string plus device details. The two-argument form
 * has kind 0 and prints both fields, while the no-argument form has kind 1 and uses the default
 * toString. init stores the application context that parse passes to the device-id lookup and to
 * error reports.
 */
package app.mail;

import app.update.HashUtil;

import device.DeviceInfo;

import errors.ErrorReporter;

import mailbox.LetterStore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class Letter {
  public static Context appContext;
  public final int kind;
  public String header;
  public String body;

  public Letter() {
    kind = 1;
  }

  public Letter(String header, String body) {
    kind = 0;
    this.header = header;
    this.body = body;
  }

  public static void init(Context context) {
    if (appContext == null && context != null) {
      appContext = context.getApplicationContext();
    }
    Letter stored = LetterStore.instance;
  }

  public void parse(String s) {
    // Only the text before the first '_' is used. A string without '_' makes indexOf return -1,
    // and substring throws before either try block runs.
    String substring = s.substring(0, s.indexOf('_'));
    try {
      String spc = substring.split("&&")[0];
      if (!TextUtils.isEmpty(spc)) {
        String[] split = spc.split("&=");
        StringBuilder sf = new StringBuilder();
        sf.append("ut/");
        for (int i = 0; i < split.length; i++) {
          String str = split[i];
          if (!TextUtils.isEmpty(str)) {
            // Each non-empty token keeps its first two characters, minus a trailing "=":
            // "ab=1&=c=2&&x_y" gives the body "ut/abc". A one-character token throws, which is
            // reported and leaves body unchanged.
            str = str.substring(0, 2);
            if (str.endsWith("=")) {
              str = str.replace("=", "");
            }
            sf.append(str);
          }
        }
        this.body = sf.toString();
      }
    } catch (Throwable e) {
      ErrorReporter.report(appContext, e);
    }
    try {
      // Uses the same prefix, turning "&=" and "&&" into spaces and "==" into "/", then appends
      // the build display, model, OS release and an MD5 of the device id; the example prefix above
      // becomes "ab=1 c=2 x".
      this.header = substring.replaceAll("&=", " ")
              .replaceAll("&&", " ")
              .replaceAll("==", "/")
              + "/Android/" + Build.DISPLAY
              + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE
              + " " + HashUtil.md5Raw(DeviceInfo.getDeviceId(appContext));
    } catch (Throwable e) {
      ErrorReporter.report(appContext, e);
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        return "<Letter envelop=" + this.header + " body=" + this.body + ">";
      default:
        return super.toString();
    }
  }
}
