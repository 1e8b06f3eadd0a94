/*
 * Holds direct references to the include_toolbar views: a back icon, a right icon and three titles
 * under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind finds each
 * child by id, with ids drawn from three resource classes, and returns a complete binding or
 * throws naming the first id it could not find.
 */
package app.magnify.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cm.lib.R;

/**
 * 标题栏 include_toolbar 的视图绑定
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a different root type fails with a
     * ClassCastException before the binding is made.
     */
    public final ConstraintLayout rootView;

    // 返回按钮
    public final ImageView ivBack;

    // 右上角的图标
    public final ImageView ivRight;

    // 中央标题
    public final TextView tvCenterTitle;

    // 左边标题
    public final TextView tvLeftTitle;

    // 右边标题
    public final TextView tvRight;

    /**
     * Stores the views without null checks; only bind ensures that each one was found.
     */
    public ToolbarBinding(ConstraintLayout rootView,
                          ImageView ivBack,
                          ImageView ivRight,
                          TextView tvCenterTitle,
                          TextView tvLeftTitle,
                          TextView tvRight) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.tvCenterTitle = tvCenterTitle;
        this.tvLeftTitle = tvLeftTitle;
        this.tvRight = tvRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is always inflated unattached and added by hand when attachToParent is true, in
     * which case parent must not be null.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.candy.cmmagnify.R.layout.include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up back icon first and right title last; the first null skips every later
     * lookup and falls out of the labeled block to the throw.
     */
    public static ToolbarBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so the message after the block names the id that
            // failed.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack != null) {
                id = com.velmerex.cmlib.R.id.iv_right;
                ImageView ivRight = rootView.findViewById(id);
                if (ivRight != null) {
                    id = com.candy.cmmagnify.R.id.tv_center_title;
                    TextView tvCenterTitle = rootView.findViewById(id);
                    if (tvCenterTitle != null) {
                        id = com.candy.cmmagnify.R.id.tv_left_title;
                        TextView tvLeftTitle = rootView.findViewById(id);
                        if (tvLeftTitle != null) {
                            id = R.id.tv_right;
                            TextView tvRight = rootView.findViewById(id);
                            if (tvRight != null) {
                                return new ToolbarBinding((ConstraintLayout) rootView, ivBack, ivRight, tvCenterTitle, tvLeftTitle, tvRight);
                            }
                        }
                    }
                }
            }
        }
        // If, for example, tv_center_title is absent, id still holds that id here, and its
        // resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
