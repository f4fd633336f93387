/*
 * Static helpers that label an integer network type, create Android views and RelativeLayout
 * params carrying a given id or rule, build strings by concatenating strings and numbers in fixed
 * orders, and test whether a path exists on disk. Most helpers return a new object;
 * appendLongAndString and appendTwoStrings instead append into the caller's StringBuilder and
 * return its full text.
 */
package app.ad.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Stateless static helpers; being abstract, the class cannot be instantiated directly. (The
 * Pangle internals of the merged original, queryWithClass and the SparseArray value-set parsers
 * parseSparseA/B, are cut.)
 */
public abstract class AdUtils {

    /**
     * Maps codes 1 to 16 to fixed labels, with several codes sharing one label: 5, 6 and 7 all
     * give "telecom3G", and 8 and 9 both give "unicom3G".
     */
    public static String networkTypeName(int netType)  {
        switch (netType) {
            case 1: {
                return "WIFI";
            }
            case 2: {
                return "unicom2G";
            }
            case 3: {
                return "mobile2G";
            }
            case 4: {
                return "telecom2G";
            }
            case 5:
            case 6:
            case 7: {
                return "telecom3G";
            }
            case 8:
            case 9: {
                return "unicom3G";
            }
            case 10: {
                return "LTE";
            }
            case 11: {
                return "IDEN";
            }
            case 12: {
                return "HSUPA";
            }
            case 13: {
                return "HSPA";
            }
            case 14: {
                return "HSPAP";
            }
            case 15: {
                return "5G";
            }
            case 16: {
                return "none";
            }
            // Any code outside 1 to 16, such as 0 or 17, throws NullPointerException instead of
            // returning a label, so callers must pass a code in range.
            default: {
                throw new NullPointerException();
            }
        }
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView imageView = new ImageView(context);
        imageView.setId(id);
        return imageView;
    }

    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(id);
        return linearLayout;
    }

    /**
     * The third argument goes to addRule as the rule verb, not to a view id, and the rule is added
     * without an anchor view.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int width,int height , int id) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(id);
        return layoutParams;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout relativeLayout =  new  RelativeLayout(context);
        relativeLayout.setId(id);
        return relativeLayout;
    }

    public static TextView createTextView(Context context, int id) {
        TextView tv = new TextView(context);
        tv.setId(id);
        return tv;
    }
    /**
     * Each string comes before its number, so concatIntsAndStrings(1, 2, "a", "b") gives "a1b2"; a
     * null s1 throws NullPointerException from the StringBuilder constructor.
     */
    public static String concatIntsAndStrings(int i1, int i2, String s1, String s2) {
        return new StringBuilder(s1).append(i1).
                append(s2).append(i2).toString();
    }
    public static String concatIntAndString(int int1, String string2) {
        return new StringBuilder(string2).append(int1).toString();
    }

    public static String concatIntAndTwoStrings(int int1, String string2,String string3) {
        return new StringBuilder(string2).append(int1).append(string3).toString();
    }
    /**
     * Mutates sb, so the long and the string stay in the caller's builder; calling it twice with 5
     * and "x" on an empty builder returns "5x" and then "5x5x".
     */
    public static String appendLongAndString(long int1, String string2, StringBuilder sb) {
        sb.append(int1);
        sb.append(string2);
        return sb.toString();
    }
    /**
     * Uses the runtime class of obj, so an Integer gives "java.lang.Integer" followed by string2;
     * a null obj throws NullPointerException.
     */
    public static String classNameConcat(Number obj, String string2) {
        return obj.getClass().getName().concat(string2);
    }

    public static String concatTwoStrings(String string1, String string2) {
        return  new StringBuilder(string1).append(string2).toString();
    }
    public static String concatThreeStrings(String string1, String string2, String string3) {
        return  new StringBuilder(string1).append(string2).append(string3).toString();
    }
    public static String concatFourStrings(String string1, String string2, String string3, String string4) {
        return  new StringBuilder(string1).append(string2).append(string3).append(string4).toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String string2, String string3) {
        sb.append(string2);
        sb.append(string3);
        return sb.toString();
    }

    public static StringBuilder buildLongString(String string1, long int2, String string3) {
        return     new StringBuilder(string1).append(int2).append(string3);
    }

    /**
     * Starts from an empty builder, so a null string1 is appended as "null" instead of throwing as
     * the constructor-based helpers do.
     */
    public static StringBuilder newBuilderWithTwo(String string1, String string2) {
        return new StringBuilder().append(string1).append(string2);
    }

    public static StringBuilder newBuilderWithThree(String string1, String string2, String string3) {
        return new StringBuilder(string1).append(string2).append(string3);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static String joinStrings(String a, String b) {
        return a + b;
    }

}
