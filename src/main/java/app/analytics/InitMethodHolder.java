/*
 * Looks up AnalyticsSender's initAndSendInternal(Context) method by reflection, once, when the
 * class loads.
 */
package app.analytics;

import android.content.Context;

import java.lang.reflect.Method;

public abstract class InitMethodHolder {

   public static final Class targetClass;
   public static final Method initMethod;

   static {
      Method method = null;
      Class cls = null;
      try {
         // 获取 AnalyticsSender 类对象
         cls = AnalyticsSender.class;
         // 获取参数类型数组
         Class[] paramTypes = {Context.class};
         // 获取 initAndSendInternal 方法
         method = AnalyticsSender.class.getDeclaredMethod("initAndSendInternal", paramTypes);
      } catch (Throwable ignored) {
      }
      // If the lookup throws, targetClass stays set but initMethod is null, so callers must check
      // initMethod.
      targetClass = cls;
      initMethod = method;
   }

}
