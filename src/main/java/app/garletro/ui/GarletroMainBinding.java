/*
 * Holds direct references to the views of the fragment_garletro_main layout: the RelativeLayout
 * root, two RelativeLayout children and five AppCompatImageView children. Both inflate overloads
 * build the layout and hand it to bind. bind looks up each required child by id and either returns
 * a binding with every field filled or throws, so a caller never gets a binding with a missing
 * view.
 */
package app.garletro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.candymobi.cmenlarger.R;

/**
 * View binding for the fragment_garletro_main layout.
 * The root can always be obtained by calling {@link GarletroMainBinding#getRoot()}.
 */
public final class GarletroMainBinding implements ViewBinding {
    /**
     * bind casts the view it is given to RelativeLayout, so a layout whose root is another type
     * fails with a ClassCastException rather than the missing-view error.
     */
    public final RelativeLayout rootView;

    /**
     * These fields are set once in the constructor; a binding made by bind has all of them
     * non-null, because bind checks each lookup first.
     */
    public final RelativeLayout garletro_ad_container;
    public final AppCompatImageView garletro_start;
    public final RelativeLayout garletro_text;
    public final AppCompatImageView pic_garletro_image;
    public final AppCompatImageView pic_mirror;
    public final AppCompatImageView pic_sos;
    public final AppCompatImageView pic_torch_image;

    /**
     * Stores the arguments as given without checking them, so only bind guarantees non-null views.
     */
    public GarletroMainBinding(RelativeLayout rootView,
                               RelativeLayout garletro_ad_container,
                               AppCompatImageView garletro_start,
                               RelativeLayout garletro_text,
                               AppCompatImageView pic_garletro_image,
                               AppCompatImageView pic_mirror,
                               AppCompatImageView pic_sos,
                               AppCompatImageView pic_torch_image) {
        this.rootView = rootView;
        this.garletro_ad_container = garletro_ad_container;
        this.garletro_start = garletro_start;
        this.garletro_text = garletro_text;
        this.pic_garletro_image = pic_garletro_image;
        this.pic_mirror = pic_mirror;
        this.pic_sos = pic_sos;
        this.pic_torch_image = pic_torch_image;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root is inflated without a parent to build its layout params from,
     * and it is attached nowhere.
     */
    public static GarletroMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the view is added by hand afterwards; with
     * attachToParent true, parent must be non-null or addView throws a NullPointerException.
     */
    public static GarletroMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_garletro_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null; the labeled block is left only by
     * falling through, so any failed check reaches the throw. Example: if pic_mirror is absent, id
     * still holds R.id.pic_mirror and the message names that view.
     */
    public static GarletroMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so the error after the block reports the failing
            // id.
            id = R.id.garletro_ad_container;
            RelativeLayout garletro_ad_container = rootView.findViewById(id);
            if (garletro_ad_container != null) {
                id = R.id.garletro_start;
                AppCompatImageView garletro_start = rootView.findViewById(id);
                if (garletro_start != null) {
                    id = R.id.garletro_text;
                    RelativeLayout garletro_text = rootView.findViewById(id);
                    if (garletro_text != null) {
                        id = R.id.pic_garletro_image;
                        AppCompatImageView pic_garletro_image = rootView.findViewById(id);
                        if (pic_garletro_image != null) {
                            id = R.id.pic_mirror;
                            AppCompatImageView pic_mirror = rootView.findViewById(id);
                            if (pic_mirror != null) {
                                id = R.id.pic_sos;
                                AppCompatImageView pic_sos = rootView.findViewById(id);
                                if (pic_sos != null) {
                                    id = R.id.pic_torch_image;
                                    AppCompatImageView pic_torch_image = rootView.findViewById(id);
                                    if (pic_torch_image != null) {
                                        return new GarletroMainBinding((RelativeLayout) rootView, garletro_ad_container, garletro_start, garletro_text, pic_garletro_image, pic_mirror, pic_sos, pic_torch_image);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
