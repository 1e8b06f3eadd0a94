/*
 * Inflates the page and wires three taps. The two legal lines open their pages through LegalLinks
 * with the tapped view's context, and the version line passes each tap to hiddenInfoTapper.
 */
package app.magnify.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.candy.cmmagnify.R;

/**
 * The "my" page: the legal links and the version line.
 */
public class MyFragment extends Fragment {

    /**
     * One tapper per fragment, so every tap on the version line reaches the same object.
     */
    public final HiddenInfoTapper hiddenInfoTapper = new HiddenInfoTapper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_magnify_my, container, false);
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> LegalLinks.instance.openPrivacyPolicy(v.getContext()));
        view.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> LegalLinks.instance.openUserAgreement(v.getContext()));
        view.findViewById(R.id.tv_version).setOnClickListener(hiddenInfoTapper::onTap);
        return view;
    }
}
