/*
 * Shows the saved cups as a three-column grid inside a dialog, with one extra trailing cell that
 * opens the custom-cup dialog, and lets the user highlight one cup and confirm it with the
 * positive button. onCreate reads the unit flag and the colours, fills the adapter from CupStore
 * plus a null placeholder for the custom cell, and registers a store listener that slots newly
 * added cups in before that placeholder. A tap goes through the click handler set in
 * CupAdapter.bindItem, which updates selectedPosition and tappedHolder and calls animateSelection.
 * The animation's end listener then makes tappedHolder the new highlightedHolder. dismiss stops
 * any running animation and unregisters the store listener.
 */
package com.velmerex.cmlib.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.CMLibFactory;
import cm.lib.utils.UtilsSize;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.core.data.CupEntity;
import com.velmerex.cmlib.main.base.BaseDialog;
import com.velmerex.cmlib.main.views.BottleView;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.cup.CupStore;
import app.settings.UserSettings;
import app.ui.adapter.HeaderListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.drink.core.utils.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchCupDialog extends BaseDialog {
    @BindView(R.id.recycle_view) public RecyclerView recycleView;

    /**
     * A new animator is created on every selection change. Both the tap handler and dismiss check
     * it for a run in progress.
     */
    public ValueAnimator rateAnimator;
    /**
     * -1 means no cup is selected. Otherwise it holds the adapter position of a cup cell, never
     * the trailing custom cell, because that cell's click opens the custom dialog and leaves this
     * unchanged.
     */
    public int selectedPosition = -1;
    public ViewHolder tappedHolder;
    public ViewHolder highlightedHolder;
    public CupStore cupStore;
    /**
     * The same listener instance is kept so that dismiss can remove exactly what onCreate added.
     */
    public CupStore.CupListener cupListener;
    public UserSettings settings;
    /**
     * The unit flag is read once in onCreate and used by every bind to choose ml or fl oz.
     */
    public boolean useMetric;
    public CupAdapter cupAdapter;
    public int blueColor;
    public int blackColor;

    public SwitchCupDialog(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Does nothing for a null or finishing activity, or for one that is not an AppCompatActivity.
     */
    public static void showForActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity instanceof AppCompatActivity) {
            new SwitchCupDialog((AppCompatActivity) activity).show();
        }
    }

    /**
     * tappedHolder is the cell just tapped and highlightedHolder the one highlighted before. Text
     * colours switch at once. Over 350 ms the old cell's rate runs 1→0 and the tapped cell's runs
     * 0→1.
     */
    public final void animateSelection() {
        if (highlightedHolder != null) {
            highlightedHolder.tvCapacity.setTextColor(blackColor);
        }
        if (tappedHolder != highlightedHolder && tappedHolder != null) {
            tappedHolder.tvCapacity.setTextColor(blueColor);
        }
        // The animated value 0→1 drives both cells. The old cell gets 1 - rate, so at value 0.3
        // the old bottle shows 0.7 and the tapped one shows 0.3.
        rateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        rateAnimator.setDuration(350);
        rateAnimator.addUpdateListener(valueAnimator -> {
            float rate = (float) valueAnimator.getAnimatedValue();
            if (highlightedHolder != null) {
                highlightedHolder.cupView.setRate(1.0f - rate);
            }
            if (tappedHolder != null && tappedHolder != highlightedHolder) {
                tappedHolder.cupView.setRate(rate);
            }
        });
        rateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the tapped and highlighted holders are the same (both null included),
                // nothing stays highlighted. Otherwise the tapped cell becomes the highlighted
                // one. Example: A is highlighted and B is tapped, so at the end highlightedHolder
                // = B and tappedHolder = null.
                if (highlightedHolder == tappedHolder) {
                    tappedHolder = null;
                    highlightedHolder = null;
                } else {
                    highlightedHolder = tappedHolder;
                    tappedHolder = null;
                }
            }
        });

        rateAnimator.start();
    }

    public final void openCustomCupDialog() {
        // The custom dialog is opened with the same activity, and this dialog is then dismissed,
        // which also unregisters the cup listener.
        CustomCupDialog.showCustomCup(activity);
        dismiss();
    }

    @Override
    public void dismiss() {
        // The animator is cancelled before the dialog goes away so that its update listener stops
        // touching cell views.
        if (rateAnimator != null && rateAnimator.isRunning()) {
            rateAnimator.cancel();
        }
        cupStore.removeListener(cupListener);
        super.dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_switch_cup;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.text_change_bottle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = ComponentFactory.getInstance().createInstance(UserSettings.class);
        useMetric = settings.isUnitFlag();

        Context context = getContext();
        blueColor = ContextCompat.getColor(context, R.color.colorBlue1);
        blackColor = ContextCompat.getColor(context, R.color.colorBlack1);

        // The grid has three columns, which is the basis for the 6-item threshold in
        // updateRecycleHeight.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recycleView.setLayoutManager(gridLayoutManager);
        cupAdapter = new CupAdapter();
        recycleView.setAdapter(cupAdapter);

        cupStore = ComponentFactory.getInstance().createInstance(CupStore.class);
        cupStore.addListener(cupListener = new CupStore.CupListener() {
            @Override
            public void onCupAdded(CupEntity cup) {
                // new cups go in front of the trailing "custom" item
                List<CupEntity> items = cupAdapter.getItems();
                // Example: with 3 cups plus the custom cell there are 4 items. The new cup goes to
                // index 3, the custom cell moves to 4, and the height is recomputed for 5 items.
                int position = items.size() - 1;
                items.add(position, cup);
                cupAdapter.notifyItemInserted(position);
                updateRecycleHeight(items.size());
            }

            @Override
            public void onCupRemoved(CupEntity cup) {

            }
        });
        List<CupEntity> initItems = cupStore.getCups();
        // The list is copied, so appending the null placeholder leaves the list returned by the
        // store untouched.
        List<CupEntity> newItems = new ArrayList<>(initItems);
        // placeholder for the "custom" item
        newItems.add(null);
        cupAdapter.addAll(newItems);
        updateRecycleHeight(newItems.size());

        setOnButtonClickListener(which -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Only a selected cup is passed to selectCup. With nothing selected, the positive
                // button changes nothing in the store.
                if (selectedPosition != -1) {
                    CupEntity entity = cupAdapter.getItem(selectedPosition);
                    cupStore.selectCup(entity);
                }
            }
        });

    }

    /**
     * The count includes the custom cell. Up to 6 items (two rows of three) get 240dp, and 7 or
     * more get 360dp. For example, 6 cups plus the custom cell gives 7, so the height is 360dp.
     */
    public final void updateRecycleHeight(int itemCount) {
        Context context = CMLibFactory.getApplication();
        int height;
        if (itemCount > 6) {
            height = UtilsSize.dpToPx(context, 360);
        } else {
            height = UtilsSize.dpToPx(context, 240);
        }
        ViewGroup.LayoutParams layoutParams = recycleView.getLayoutParams();
        layoutParams.height = height;
    }

    public class CupAdapter extends HeaderListAdapter<CupEntity> {

        @Override
        public ItemViewHolder createHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.item_cup;
        }

        @Override
        public void bindHeader(ItemViewHolder holder) {
        }

        @Override
        public void bindItem(ItemViewHolder baseHolder, int position) {
            ViewHolder holder = (ViewHolder) baseHolder;
            // The last adapter position is always the null placeholder, so it is drawn as the
            // custom cell and getItem is never called for it.
            if (position == getItemCount() - 1) {
                // last item opens the custom cup dialog
                holder.tvCapacity.setTextColor(blackColor);
                holder.tvCapacity.setText(R.string.custom);
                holder.cupView.setSize(-1);
                holder.itemView.setOnClickListener(v -> openCustomCupDialog());
            } else {
                CupEntity entity = getItem(position);
                String label = useMetric ? "ml" : "fl oz";
                // The capacity is stored in ml and converted for display only when the flag is
                // imperial. For example, 250 in metric is shown as "250ml".
                int capacity = Math.round(useMetric ? entity.getCapacity() : UnitUtils.mlToFlOz(entity.getCapacity()));
                holder.cupView.setSize(entity.getCupSize());
                // Holders are recycled, so the rate and colour are reset on every bind. Only the
                // highlighted position is shown full and blue, and highlightedHolder follows its cell.
                holder.cupView.setRate(position == selectedPosition ? 1 : 0);
                if (position == selectedPosition && tappedHolder == null) {
                    highlightedHolder = holder;
                } else if (highlightedHolder == holder && position != selectedPosition) {
                    highlightedHolder = null;
                }
                holder.tvCapacity.setText(String.format("%s%s", String.valueOf(capacity), label));
                holder.tvCapacity.setTextColor(position == selectedPosition ? blueColor : blackColor);
                holder.itemView.setOnClickListener(v -> {
                    // Ending a running animation first fires its end listener, which settles
                    // highlightedHolder and tappedHolder before this tap reads and changes them.
                    if (rateAnimator != null && rateAnimator.isRunning()) {
                        rateAnimator.end();
                    }
                    // Tapping the highlighted cup clears the selection. tappedHolder is left
                    // unchanged, so only the old cell animates back.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                        tappedHolder = holder;
                    }
                    animateSelection();
                });
            }
        }
    }

    /**
     * ButterKnife.bind looks up the binding class by the nested class's binary name, which
     * resolves to SwitchCupDialog$ViewHolder_ViewBinding, and that class fills cupView and
     * tvCapacity.
     */
    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.cup_view) public BottleView cupView;
        @BindView(R.id.tv_capacity) public TextView tvCapacity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
