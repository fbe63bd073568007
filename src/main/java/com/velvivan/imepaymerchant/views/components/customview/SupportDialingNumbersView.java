/*
 * Shows two support numbers from the phone-support layout and places a direct phone call to
 * whichever one is tapped, using the text shown on that view as the number. Only the attribute-set
 * constructor inflates the layout and sets the click listeners.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class SupportDialingNumbersView extends LinearLayoutCompat implements View.OnClickListener
{

    NunitoSemiBoldTextView supportOne, supportTwo;

    public SupportDialingNumbersView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SupportDialingNumbersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_phone_support, null);

        supportOne = (NunitoSemiBoldTextView)view.findViewById(R.id.tv_tollfree1);
        supportTwo = (NunitoSemiBoldTextView)view.findViewById(R.id.tv_tollfree2);

        supportOne.setOnClickListener(this);
        supportTwo.setOnClickListener(this);

        addView(view);

    }

    private void callNumber(String phoneNumber) {

        // The context must be an Activity, since the permission request needs one; any other
        // context fails this cast.
        Activity activity = (Activity)getContext();

        // Without CALL_PHONE the permission is requested with request code 100 and this tap dials
        // nothing; a call is placed only on a tap made after the permission is granted.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE},100);
            return;
        }
        Intent callIntent = new Intent (Intent.ACTION_CALL);
        // ACTION_CALL dials at once without a confirmation screen, unlike ACTION_DIAL.
        callIntent.setData(Uri.parse("tel:"+phoneNumber));
        getContext().startActivity(callIntent);
    }


    @Override
    public void onClick(View v) {
        // Each number view routes to the number in its own text; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_tollfree1:

                callNumber(supportOne.getText().toString());
                break;
            case R.id.tv_tollfree2:

                callNumber(supportTwo.getText().toString());
                break;
        }
    }
}
