/*
 * Shows seven medal icons from an inflated layout and sets each to gold, gray or a gray
 * placeholder from a list of flags. initViews inflates the layout into this frame, binds the seven
 * image views through ButterKnife, and keeps them in index order for setData.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmerex.cmlib.R;

import java.util.List;

public class MedalView extends FrameLayout {

    @BindView(R.id.iv_0)
    public ImageView iv0;
    @BindView(R.id.iv_1)
    public ImageView iv1;
    @BindView(R.id.iv_2)
    public ImageView iv2;
    @BindView(R.id.iv_3)
    public ImageView iv3;
    @BindView(R.id.iv_4)
    public ImageView iv4;
    @BindView(R.id.iv_5)
    public ImageView iv5;
    @BindView(R.id.iv_6)
    public ImageView iv6;

    public ImageView[] views;

    public MedalView(Context context) {
        super(context);
        initViews(context);
    }

    public MedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.block_weekly_completion, this);
        ButterKnife.bind(this);
        views = new ImageView[]{iv0, iv1, iv2, iv3, iv4, iv5, iv6};
    }

    public void setData(List<Boolean> succData) {
        // A null list, or one without exactly seven entries, is ignored and the icons keep their
        // images. Entry i sets view iv_i: true shows the gold medal, false the gray medal, and
        // null the gray oval.
        if (succData != null && succData.size() == views.length) {
            for (int i = 0; i < succData.size(); i++) {
                Boolean data = succData.get(i);
                if (data == null) {
                    views[i].setImageResource(R.drawable.oval_medal_gray);
                } else {
                    views[i].setImageResource(data ? R.drawable.ic_medal_gold : R.drawable.ic_medal_gray);
                }
            }
        }
    }
}
