/*
 * A bottom-sheet dialog for choosing how many adults and children are travelling, using plus and
 * minus buttons. The counters start at 1 adult and 0 children, or at the "adult" and "child"
 * argument strings when both are present and non-empty. Adults stay between 1 and 10 and children
 * between 0 and 10. Done adds up the two displayed counts and hands the total, child and adult
 * strings to the SheetCloseListner, then dismisses. As in the filter sheet, the peek height is set
 * once to the full measured content height.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

public class AirlineTravellerCounter extends BottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_adult_count)
    NumitoBoldTextView tvAdultCount;

    @BindView(R.id.tv_child_count)
    NumitoBoldTextView tvChildCount;

    @BindView(R.id.iv_adult_add)
    ImageView ivAdultAdd;

    @BindView(R.id.iv_adult_remove)
    ImageView ivAdultRemove;

    @BindView(R.id.iv_child_add)
    ImageView ivChildAdd;

    @BindView(R.id.iv_child_remove)
    ImageView ivChildRemove;

    @BindView(R.id.btnDone)
    IMERedButtonV2 btnDone;

    Bundle bundle;
    private View contentView;
    private SheetCloseListner listner;
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Each counter is the source the add/remove buttons change, while the text views are what Done
     * reads, so the two must be kept in step after each change.
     */
    private int childCounter = 0;
    private int adultCounter = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.fragment_traveller_count, null);
        ButterKnife.bind(this, contentView);
        init();
        mBottomSheetBehavior = new BottomSheetBehavior();

        // set the peek height of the bottom sheet
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
                int height = contentView.getMeasuredHeight();
                mBottomSheetBehavior.setPeekHeight(height);
            }
        });
        return contentView;
    }


    private void init() {
        bundle = getArguments();

        ivChildAdd.setOnClickListener(this);
        ivChildRemove.setOnClickListener(this);
        ivAdultAdd.setOnClickListener(this);
        ivAdultRemove.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        // Both counts are read only when arguments exist; they arrive as strings, not ints.
        String childCountResponse = bundle != null ? bundle.getString("child") : null;
        String adultCountResponse = bundle != null ? bundle.getString("adult") : null;
        Log.d("Child count","child: "+ childCountResponse);
        Log.d("Adult count","adult: "+ adultCountResponse);

        if (bundle != null) {
            // Seeding needs both strings present and non-empty, so giving only one of them falls
            // back to the defaults. Integer.valueOf throws NumberFormatException on a non-numeric
            // value, and values outside the ranges are not clamped until the next button press.
            if(childCountResponse != null && !childCountResponse.isEmpty() && adultCountResponse != null && !adultCountResponse.isEmpty()) {
                tvChildCount.setText(childCountResponse);
                tvAdultCount.setText(adultCountResponse);
                childCounter = Integer.valueOf(childCountResponse);
                adultCounter = Integer.valueOf(adultCountResponse);
            }else {
                // The counters keep their field defaults of 0 and 1 here, which match these
                // labels.
                tvChildCount.setText("0");
                tvAdultCount.setText("1");
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnDone:
              // The total is computed from the displayed labels: for example, "1" child and "2"
              // adults give "3". A listener must be set through setListner before Done is pressed.
              String totalTraveller = String.valueOf(Integer.parseInt(tvChildCount.getText().toString())
                        + Integer.parseInt(tvAdultCount.getText().toString()));
                listner.onTotalTravellerSelected(totalTraveller, tvChildCount.getText().toString(), tvAdultCount.getText().toString());
                dismiss();
                break;

            case R.id.iv_adult_add:
                adultCounter += 1;
                // Clamps at the upper bound: pressing add at 10 raises the count to 11, which is
                // set back to 10.
                if (adultCounter >= 10) {
                    adultCounter = 10;
                }
                tvAdultCount.setText(String.valueOf(adultCounter));
                break;

            case R.id.iv_adult_remove:
                adultCounter -= 1;
                // An adult count never drops below 1; pressing remove at 1 gives 0, which is reset
                // to 1.
                if (adultCounter <= 0) {
                    adultCounter = 1;
                }
                tvAdultCount.setText(String.valueOf(adultCounter));
                break;

            case R.id.iv_child_add:
                childCounter += 1;
                if (childCounter >= 10) {
                    childCounter = 10;
                }
                tvChildCount.setText(String.valueOf(childCounter));
                break;

            case R.id.iv_child_remove:
                childCounter -= 1;
                // The child count never goes below 0; pressing remove at 0 gives -1, which is
                // reset to 0.
                if (childCounter <= 0) {
                    childCounter = 0;
                }
                tvChildCount.setText(String.valueOf(childCounter));
                break;
        }
    }

    public void setListner(SheetCloseListner listner){
        this.listner = listner;
    }

    public interface SheetCloseListner{
        void onTotalTravellerSelected(String total, String childCount, String adultCount);
    }
}
