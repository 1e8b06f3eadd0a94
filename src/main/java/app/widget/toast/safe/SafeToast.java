/*
 * Shows the toast it is given by calling its show method.
 */
package app.widget.toast.safe;

import android.widget.Toast;

public class SafeToast {
    public static void show(Toast toast) {
        toast.show();
    }
}
