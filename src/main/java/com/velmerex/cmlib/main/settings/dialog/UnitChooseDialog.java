package com.velmerex.cmlib.main.settings.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;

public class UnitChooseDialog extends BaseDialog {

    @BindView(R.id.rgp_unit_choose)
    public RadioGroup rgpUnitChoose;
    public boolean kgUnit;

    public UnitChooseDialog(AppCompatActivity activity) {
        super(activity);
        kgUnit = true;
    }

    /**
     * Returns null when the activity is missing, finishing or not an AppCompatActivity, so callers must
     * check the result.
     */
    public static UnitChooseDialog newInstance(Activity activity, boolean isKgUnit) {
        if (activity == null
                || activity.isFinishing()
                || !(activity instanceof AppCompatActivity)) {
            return null;
        }
        UnitChooseDialog dialog = new UnitChooseDialog((AppCompatActivity) activity);
        dialog.setKgUnit(isKgUnit);
        return dialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_unit_choose;
    }

    @Override
    public void setupViews(View convertView) {
        RadioButton rbtnKgMl = convertView.findViewById(R.id.rbtn_unit_kg_ml);
        rbtnKgMl.setText(String.format("%s, %s", "kg", "ml"));

        RadioButton rbtnLbsFloz = convertView.findViewById(R.id.rbtn_unit_lbs_floz);
        rbtnLbsFloz.setText(String.format("%s, %s", "lbs", "fl oz"));

        if (kgUnit) {
            rbtnKgMl.setChecked(true);
        } else {
            rbtnLbsFloz.setChecked(true);
        }
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.unit);
    }

    public boolean isKgSelected() {
        // setupViews always checks one of the two buttons, so a checked id exists once the view is
        // built.
        RadioButton rbtnChecked = rgpUnitChoose.findViewById(rgpUnitChoose.getCheckedRadioButtonId());
        String unitName = rbtnChecked.getText().toString();

        // The unit is decided by the button label, which setupViews sets. Renaming the kg label away
        // from "kg" would make this always false.
        return unitName.contains("kg");
    }

    /**
     * Compares the unit the dialog was opened with against the button checked now.
     */
    public boolean isUnitChanged() {
        return kgUnit != isKgSelected();
    }

    public final UnitChooseDialog setKgUnit(boolean kgUnit) {
        this.kgUnit = kgUnit;
        return this;
    }
}
