package com.velmerex.cmlib.main.settings.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;

import app.widget.toast.safe.SafeToast;
import app.drink.core.utils.UnitUtils;

public class WeightInputDialog extends BaseDialog {

    @BindView(R.id.et_weight_input)
    public EditText mEtWeightInput;
    public float weight;
    public boolean kgUnit;

    public WeightInputDialog(AppCompatActivity activity) {
        super(activity);
        this.weight = 60f;
        this.kgUnit = true;
    }

    /**
     * Returns null when the activity is missing, finishing or not an AppCompatActivity.
     */
    public static WeightInputDialog newInstance(Activity activity, float weight, boolean isKgUnit) {
        if (activity == null
                || activity.isFinishing()
                || !(activity instanceof AppCompatActivity)) {
            return null;
        }
        WeightInputDialog dialog = new WeightInputDialog((AppCompatActivity) activity);
        dialog.setWeightAndUnit(weight, isKgUnit);
        return dialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_weight_input;
    }

    @Override
    public void setupViews(View convertView) {
        TextView tvWeightUnit = convertView.findViewById(R.id.tv_weight_unit);

        // the stored weight is switched to the displayed unit
        if (!kgUnit) {
            // The conversion is done in place, so after setupViews weight is in the displayed unit.
            // isWeightChanged then compares values in that same unit, rounded as shown.
            weight = UnitUtils.kgToLbs(weight);
        }
        // Shown as a whole number, for example 72.6 shows as "73".
        mEtWeightInput.setText(String.valueOf(Math.round(weight)));
        mEtWeightInput.setSelection(mEtWeightInput.getText().length());
        tvWeightUnit.setText(kgUnit ? "kg" : "lbs");
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.weight);
    }

    @Override
    public boolean validate() {
        String weightStr = mEtWeightInput.getText().toString();

        float weight = readWeight();
        // The range 1 to 500 applies in the displayed unit. Decimals are refused. Empty or
        // unparsable text reads as 0, which also fails.
        if (weightStr.contains(".") || weight < 1.0f || weight > 500.0f) {
            SafeToast.show(Toast.makeText(getContext(), String.format(activity.getString(R.string.please_input_vaild_weight_value), String.valueOf(1), String.valueOf(500)), Toast.LENGTH_SHORT));
            return false;
        }
        return true;
    }

    public final float readWeight() {
        try {
            return Float.parseFloat(mEtWeightInput.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Empty or non-numeric text gives 0 instead of an exception.
            return 0f;
        }
    }

    public float getWeightInKg() {
        // Always returns kilograms, whatever unit is shown.
        return kgUnit ? readWeight() : UnitUtils.lbsToKg(readWeight());
    }

    public final WeightInputDialog setWeightAndUnit(float weight, boolean kgUnit) {
        this.weight = weight;
        this.kgUnit = kgUnit;
        return this;
    }

    public boolean isWeightChanged() {
        // The field shows the weight rounded, so the rounded weight is what an edit changes.
        return Math.round(weight) != readWeight();
    }
}
