/* Stand-in for the maker's density helper, which is not published: only the members this app calls. */
package com.common.utils.density;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
