/*
 * onCreate sets the shared dialog_base layout and inflates the subclass layout into its
 * fl_dialog_content. It then binds views, sets the title and calls setupViews with the subclass's
 * view. Subclasses supply the title and layout, may override validate, and the owner learns the
 * outcome through one OnResultListener.
 */
package com.velmerex.cmlib.main.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmerex.cmlib.R;

/**
 * A dialog with a title, the subclass's layout, and cancel and confirm buttons. Confirm reports
 * BUTTON_POSITIVE only when validate() passes; cancel reports BUTTON_NEGATIVE. ButterKnife binds
 * the subclass's views before setupViews runs.
 */
public abstract class BaseDialog extends AppCompatDialog {

    public interface OnResultListener {
        void onResult(int which);
    }

    public final AppCompatActivity activity;
    public OnResultListener listener;
    public Unbinder unbinder;

    public TextView tvDialogTitle;
    public FrameLayout flDialogContent;

    public BaseDialog(AppCompatActivity activity) {
        // Always uses the AppTheme_CustomDialog style; the activity is kept as a field as well as
        // serving as the dialog's context.
        super(activity, R.style.AppTheme_CustomDialog);
        this.activity = activity;
    }

    /**
     * Null or empty hides the title.
     */
    public abstract String getTitle();

    public abstract int getLayoutResId();

    public void setupViews(View dialogView) {
    }

    public boolean validate() {
        return true;
    }

    public void setOnButtonClickListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        // Passing the container as parent lets the subclass layout's own layout parameters apply;
        // false leaves the adding to the next line.
        View dialogView = getLayoutInflater().inflate(getLayoutResId(), findViewById(R.id.fl_dialog_content), false);
        ((ViewGroup) findViewById(R.id.fl_dialog_content)).addView(dialogView);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        String title = getTitle();
        tvDialogTitle.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so both hide the title.
        tvDialogTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        setupViews(dialogView);
    }

    public void onCancelClicked() {
        // The dialog closes before the listener runs, and closes even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.onResult(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public void onConfirmClicked() {
        if (!validate()) {
            // A failed check leaves the dialog open and calls no listener.
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onResult(DialogInterface.BUTTON_POSITIVE);
        }
    }
}
