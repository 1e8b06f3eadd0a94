/*
 * Inflates the page through GarletroMainBinding without attaching it, because the fragment manager
 * adds the returned root to the container itself.
 */
package app.garletro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The magnifier's main page.
 */
public class GarletroMainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return GarletroMainBinding.inflate(inflater, container, false).getRoot();
    }
}
