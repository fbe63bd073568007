/*
 * Shows the app's version line and turns the support numbers and the web and social icons into
 * links. When the view is created, the package's version name and code are read from the package
 * manager and written into the version text, and this fragment becomes the click listener of the
 * five tappable views. onClick then opens either a view intent for an address held in string
 * resources or the dialer with a support number.
 */
package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class AboutFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.tvVerDev)
    NunitoSemiBoldTextView tvVerDev;
    @BindView(R.id.tv_support_number)
    NunitoSemiBoldTextView tv_support_number;
    @BindView(R.id.tv_toll_free_support_number)
    NunitoSemiBoldTextView tv_support_toll_free_number;
    @BindView(R.id.iv_web)
    ImageView ivWeb;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_insta)
    ImageView ivInsta;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            // getPackageInfo on the app's own package name with flag 0 fetches only the basic
            // fields, which include versionName and versionCode.
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        int code = info.versionCode;
        // The text is the version label, the version name, the code in brackets, then
        // Constants.PROD_STR. With label Version, name 2.1 and code 21 it reads "Version 2.1 (21)
        // " followed by PROD_STR.
        String verOrg = getString(R.string.version) + " " + version + " (" + code + ") " + Constants.PROD_STR;
        tvVerDev.setText(verOrg);

        tv_support_number.setOnClickListener(this);
        tv_support_toll_free_number.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        ivWeb.setOnClickListener(this);
    }

    /**
     * Has no work to do on this screen.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onClick(View v) {
        // One dial intent is built up front and used only by the two number cases. ACTION_DIAL
        // opens the dialer with the number filled in and does not place the call, so no call
        // permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        switch (v.getId()) {
            // The web and social cases take their addresses from string resources. Any id not
            // listed in the switch is ignored.
            case R.id.iv_insta:
                Intent insta = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.insta_url)));
                startActivity(insta);
                break;
            case R.id.iv_facebook:
                Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_url)));
                startActivity(fb);
                break;
            case R.id.iv_web:
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_url)));
                startActivity(web);
                break;
            case R.id.tv_support_number:
                dialIntent.setData(Uri.parse("tel:015550100"));
                startActivity(dialIntent);
                break;
            case R.id.tv_toll_free_support_number:
                dialIntent.setData(Uri.parse("tel:15550100000"));
                startActivity(dialIntent);
                break;
        }
    }

}
