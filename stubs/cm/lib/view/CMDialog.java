/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class CMDialog extends AppCompatDialog {
    public CMDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Shows the dialog, closable by back when cancelable, and by a tap outside when asked. */
    public void show(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }
}
