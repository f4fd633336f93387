/*
 * Orders JSONObject items by the long stored under sortKey, which must be set before any
 * comparison.
 */
package files;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonKeyComparator implements Comparator {

    public String sortKey;

    @Override
    public final int compare(Object obj1, Object obj2) {
        JSONObject o1 = (JSONObject) obj1;
        JSONObject o2 = (JSONObject) obj2;
        long num1;
        long num2;
        try {
            num1 = o1.getLong(sortKey);
            num2 = o2.getLong(sortKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
        return Long.compare(num1, num2);
    }

}
