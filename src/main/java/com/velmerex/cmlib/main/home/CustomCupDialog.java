/*
 * Lets the user type a custom bottle capacity and saves it as a new cup. onCreate reads the unit
 * setting to label the field and decide on conversion. On the positive button it parses the text,
 * converts fluid ounces to millilitres when needed and adds the cup to CupStore. validate rejects
 * empty or zero input, and every dismiss reopens the cup switcher and hides the keyboard.
 */
package com.velmerex.cmlib.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.core.data.CupEntity;
import com.velmerex.cmlib.main.base.BaseDialog;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.cup.CupStore;
import app.settings.UserSettings;
import app.drink.core.utils.UnitUtils;
import app.widget.toast.safe.SafeToast;
import base.ui.app.HostActivity;

public class CustomCupDialog extends BaseDialog {
    @BindView(R.id.et_bottle_capacity_input)
    public EditText etBottleCapacityInput;
    @BindView(R.id.tv_water_unit)
    public TextView tvWaterUnit;

    public CupStore cupStore;
    /**
     * True when the unit setting is metric; it decides both the unit label and whether the input
     * is converted.
     */
    public boolean isMetric;

    public CustomCupDialog(HostActivity activity) {
        super(activity);
    }

    public static void showCustomCup(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof HostActivity) {
            new CustomCupDialog((HostActivity) activity).show();
        }
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.custom_bottle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_bottle_custom_input;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMetric = ComponentFactory.getInstance().createInstance(UserSettings.class).isUnitFlag();
        tvWaterUnit.setText(isMetric ? "ml" : "fl oz");

        cupStore = ComponentFactory.getInstance().createInstance(CupStore.class);
        // Only the positive button saves; any other button leaves CupStore unchanged.
        setOnButtonClickListener(which -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Parses the trimmed text as an int, so " 250 " becomes 250.
                int capacity = Integer.valueOf(etBottleCapacityInput.getText().toString().trim());
                CupEntity cupEntity = new CupEntity();
                cupEntity.setCustom(true);
                // Fl oz input is converted with UnitUtils.flOzToMl. An ml value is stored as
                // typed.
                cupEntity.setCapacity(isMetric ? capacity : UnitUtils.flOzToMl(capacity));
                // Custom cups are stored with size 6, whatever the capacity.
                cupEntity.setCupSize(6);
                cupStore.addCup(cupEntity);
            }
        });
    }

    @Override
    public void dismiss() {
        // Every dismiss, after saving or cancelling, opens the cup switcher again before this
        // dialog closes.
        SwitchCupDialog.showForActivity(activity);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard opened for the capacity field, using that field's window token.
        imm.hideSoftInputFromWindow(etBottleCapacityInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.dismiss();
    }

    @Override
    public boolean validate() {
        if (etBottleCapacityInput != null) {
            String input = etBottleCapacityInput.getText().toString().trim();
            // An empty field or a value of zero shows a toast and returns false; any other input
            // is passed on to the base class check.
            if (TextUtils.isEmpty(input) || Integer.valueOf(input) == 0) {
                SafeToast.show(Toast.makeText(getContext(), R.string.text_number_check, Toast.LENGTH_SHORT));
                return false;
            }
        }
        return super.validate();
    }
}
