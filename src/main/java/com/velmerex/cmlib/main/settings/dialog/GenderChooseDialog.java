/*
 * Two-choice radio dialog for gender that stores the value 1 on the female button and 2 on the
 * male button as view tags. setupViews checks one button from the initial value. getSelectedGender
 * reads the tag of whichever button is checked, and isGenderChanged compares that with the initial
 * value.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;

public class GenderChooseDialog extends BaseDialog {
    @BindView(R.id.rgp_gender_choose)
    public RadioGroup rgpGenderChoose;

    public int selectedGender = 1;

    public GenderChooseDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static GenderChooseDialog create(Activity activity, int selectedGender) {
        if (null == activity || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        return new GenderChooseDialog((AppCompatActivity) activity).setSelectedGender(selectedGender);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_gender_choose;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.gender);
    }

    @Override
    public void setupViews(View dialogView) {
        RadioButton rbtnGenderFemale = dialogView.findViewById(R.id.rbtn_gender_female);
        rbtnGenderFemale.setTag(R.id.tag_value_gender, 1);

        RadioButton rbtnGenderMale = dialogView.findViewById(R.id.rbtn_gender_male);
        rbtnGenderMale.setTag(R.id.tag_value_gender, 2);

        // Any value other than 1 checks the male button. For example, an initial 0 shows male, and
        // isGenderChanged reports true at once because 2 != 0.
        if (1 == selectedGender) {
            rbtnGenderFemale.setChecked(true);
        } else {
            rbtnGenderMale.setChecked(true);
        }
    }

    /**
     * Assumes one button is checked, which setupViews always ensures; with none checked,
     * findViewById(-1) would give null.
     */
    public int getSelectedGender() {
        RadioButton rbtnChecked = rgpGenderChoose.findViewById(rgpGenderChoose.getCheckedRadioButtonId());
        return (int) rbtnChecked.getTag(R.id.tag_value_gender);
    }

    public boolean isGenderChanged() {
        return selectedGender != getSelectedGender();
    }

    public final GenderChooseDialog setSelectedGender(int selectedGender) {
        this.selectedGender = selectedGender;
        return this;
    }
}
