/* Stand-in for AndroidAutoSize's AutoSizeUtils, which no registry here serves: only the members this app calls. */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoSizeUtils {
    public static float dp2px(Context context, float dp) {
        // Returns the unrounded float, unlike AutoSizeUtils, whose dp2px rounds to the nearest
        // int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
