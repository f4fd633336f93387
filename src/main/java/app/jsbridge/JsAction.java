/*
 * Turns a page's JSON action spec into JsAction objects: the "name" string is split on semicolons,
 * each segment is typed by prefix in getType, segments typed as none are dropped, and
 * buildJsAction pulls the quoted arguments out of the parentheses. handleTidAction then takes a
 * parsed action whose arguments form a tid key/value pair and writes that pair to TidStore.
 */
package app.jsbridge;

import app.logging.SdkHolder;
import app.tid.TidStore;
import app.util.IntArrays;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * App 解析页面返回的action
 *
 */
public final class JsAction {

    /**
     * Quote-stripped arguments from the parenthesised part; stays null when the segment has no
     * "(...)" pair.
     */
    public String[] args;
    public int type;
    /**
     * 解析Action数组
     */
    public static ArrayList<JsAction> parseActions(JSONObject params) {
        // A null params object or an empty or missing name yields an empty list, never null.
        ArrayList<JsAction> actions = new ArrayList<JsAction>();

        if (params != null) {
            String name = params.optString("name", "");
            final String[] bridgeNames;

            if (!TextUtils.isEmpty(name)) {
                bridgeNames = name.split(";");
            } else {
                bridgeNames = null;
            }

            for (int i = 0; bridgeNames != null && i < bridgeNames.length; i++) {
                int type = getType(bridgeNames[i]);
                // 类型 1 表示 none，不生成 action
                if (type != 1) {
                    JsAction action = JsAction.buildJsAction(type, bridgeNames[i]);
                    actions.add(action);
                }
            }
        }
        return actions;
    }


    private static JsAction buildJsAction(int oldType, String oldAction) {
        JsAction jsAction = new JsAction();
        jsAction.type = oldType;
        ArrayList<String> list = new ArrayList<String>();
        // The first '(' and the last ')' bound the argument text, so a ')' inside an argument does
        // not cut it short.
        int start = oldAction.indexOf('(');
        int end = oldAction.lastIndexOf(')');


        if (start != -1 && end != -1 && end > start) {
            // Splitting on quote-comma-quote keeps plain commas inside arguments, and limit -1
            // keeps empty trailing pieces. Example: "loc:setResult('tid','k','v')" splits into
            // "'tid", "k" and "v'", which the cleanup below turns into tid, k and v.
            String[] args = oldAction.substring(start+1, end).split("' *, *'",-1);
            for(String arg: args){
                // Removes every single and double quote in the piece, not only those at its ends.
                list.add(arg.trim().replaceAll("'","").replaceAll("\"",""));
            }
            jsAction.args = list.toArray(new String[]{});
        }

        return jsAction;
    }

    /**
     * 按前缀匹配 action 类型，匹配不到时返回 1（none）
     */
    private static int getType(String actionName) {
        if (!TextUtils.isEmpty(actionName)) {
            // The first type yielded here whose prefix starts actionName is returned; a name
            // starting with "none" maps to 1, which parseActions drops.
            for (int type : IntArrays.values(6)) {
                String prefix;
                switch (type) {
                    case 1:
                        prefix = "none";
                        break;
                    case 2:
                        prefix = "js://wappay";
                        break;
                    case 3:
                        prefix = "js://update";
                        break;
                    case 4:
                        prefix = "loc:openweb";
                        break;
                    case 5:
                        prefix = "loc:setResult";
                        break;
                    case 6:
                        prefix = "loc:exit";
                        break;
                    default:
                        throw null;
                }
                if (actionName.startsWith(prefix)) {
                    return type;
                }
            }
        }
        return 1;
    }

    public static void handleTidAction(JsAction action) {
        // Only an action with exactly three args whose first is "tid" is handled; args must
        // already be set.
        if (action.args.length != 3 || !TextUtils.equals("tid", action.args[0])) {
            return;
        }
        TidStore store = TidStore.of(SdkHolder.get().context);

        // An empty key or value leaves the store untouched.
        if (TextUtils.isEmpty(action.args[1]) || TextUtils.isEmpty(action.args[2])) {
            return;
        }

        store.put(action.args[1], action.args[2]);
    }
}
