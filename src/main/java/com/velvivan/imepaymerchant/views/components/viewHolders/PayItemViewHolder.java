/*
 * Shows one pay-option tile with a name, an optional extra line and an icon, and sizes the tile to
 * a quarter of the usable screen width. The width comes from a device width kept in application
 * storage under deviceWidth, minus a margin dimension. setData then fills the content and uses
 * hideExtraText to toggle the extra line.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;

public class PayItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.payItemNameTxtView)
    TextView itemNameTxtView;

    @BindView(R.id.payItemExtraTxtView)
    TextView itemExtraTxtView;

    @BindView(R.id.payItemIconImgView)
    ImageView itemImageIconView;

    @BindView(R.id.payItemContainer)
    View view;

    public PayItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Reads the stored width with 0 as the fallback, so the width below depends on deviceWidth
        // having been stored earlier.
        double screen_width = IMEPAYApplication.getStorage().getInt("deviceWidth",0);
        double middleareaSpacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.base_activity_margin_left);
        View firstTabSpacing = view;

        // The cast applies before the integer division. With width 1080 and spacing 48: 1080 -
        // 158.4 = 921.6, cast to 921, then 921 / 4 = 230.
        int actualwidth = (int)(screen_width - ((3.3)*middleareaSpacing))/4;
        String isValid = String.valueOf(actualwidth);
        // actualwidth is already an int, so its string has no dot and parts[0] is the whole
        // number, 230 in the example above.
        String[] parts = isValid.split("\\.");
        ViewGroup.LayoutParams params = firstTabSpacing.getLayoutParams();
        Log.d("Tab Width ", "Tab Width"+Integer.parseInt(parts[0]));
        // Writes into the container's existing LayoutParams object rather than setting a new one.
        params.width = Integer.parseInt(parts[0]);
    }

    public void setData(String extraTxt, String payItemNmTxt, int resID) {
        // Null or empty extra text hides the view. Non-empty text sets the text and shows the
        // view.
        if (extraTxt != null && extraTxt.length() >= 1) {
            itemExtraTxtView.setText(extraTxt);
            this.hideExtraText(false);
        } else {
            this.hideExtraText(true);
        }
        itemNameTxtView.setText(payItemNmTxt);
        itemImageIconView.setImageResource(resID);
    }

    public View getPayItemView() {
        return view;
    }

    public void hideExtraText(boolean flag) {
        if (flag) {
            // INVISIBLE keeps the space of the extra line, so the tile's layout stays the same
            // whether or not extra text is shown.
            itemExtraTxtView.setVisibility(View.INVISIBLE);
        } else {
            itemExtraTxtView.setVisibility(View.VISIBLE);
        }
    }

    private int dpToPx(int dp, Context context) {
        // Uses the horizontal physical dpi rather than the density bucket: dp 10 on an xdpi of 320
        // gives 10 * (320 / 160) = 20.
        float density = context.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }
}
