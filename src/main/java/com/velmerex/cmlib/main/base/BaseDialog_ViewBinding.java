/*
 * Wires a BaseDialog's title text and content frame fields to views found in a source view, and
 * sends taps on its cancel and confirm buttons to the dialog's onCancelClicked and
 * onConfirmClicked. The constructor does every lookup and attaches both listeners. unbind undoes
 * all of it and may run only once per binding.
 */
package com.velmerex.cmlib.main.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmerex.cmlib.R;

/**
 * Binds the title, the content frame and the two buttons that every BaseDialog has.
 */
public class BaseDialog_ViewBinding implements Unbinder {
    public BaseDialog target;
    /**
     * Kept so that unbind can take the click listener off this same view later.
     */
    public View cancelView;
    public View confirmView;

    public BaseDialog_ViewBinding(BaseDialog target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.flDialogContent = Utils.findRequiredViewAsType(source, R.id.fl_dialog_content, "field 'flDialogContent'", FrameLayout.class);
        cancelView = Utils.findRequiredView(source, R.id.btn_dialog_action_cancel, "method 'onCancelClicked'");
        // ButterKnife's debouncing listener drops a second tap that comes before the main thread
        // runs again, so a quick double tap gives one onCancelClicked call.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.btn_dialog_action_confirm, "method 'onConfirmClicked'");
        // This uses the same debouncing as the cancel button, so a rapid double tap confirms only
        // once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDialog target = this.target;
        // The null target marks a binding that is already cleared, so a second unbind throws
        // instead of dereferencing views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.flDialogContent = null;
        // Each listener is removed before its reference is dropped, so the button no longer holds
        // a callback into the dialog after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
