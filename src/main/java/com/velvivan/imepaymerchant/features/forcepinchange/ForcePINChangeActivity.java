/*
 * Runs the forced PIN change flow inside one activity. On creation it inflates the layout, binds
 * the toolbar through ButterKnife and puts the check-old-PIN fragment into the imePay_container.
 * Fragments then move the flow forward by calling the public replaceFragment(layoutId, bundle).
 * Every back press, whether from the device or the toolbar's up arrow, runs the normal back
 * handling and then opens SignUpActivity and finishes this activity.
 */
package com.velvivan.imepaymerchant.features.forcepinchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.onboarding.SignUpActivity;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;

import java.util.Objects;

public class ForcePINChangeActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_force_pinchange);
        ButterKnife.bind(this);
        // The first fragment is placed with false, while every later step from
        // replaceFragment(layoutId, bundle) passes true.
        replaceFragment(R.id.imePay_container, FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_check_old_pin), false);

        init();
    }
    private void init(){
        if(toolbar!=null){
            setSupportActionBar(toolbar);
            // requireNonNull throws NullPointerException if no action bar exists even after
            // setSupportActionBar.
            Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Looks up the fragment for layoutId, attaches the caller's bundle as its arguments and shows
     * it in the same container. An unknown layout id that makes the mapper return null ends in a
     * NullPointerException here rather than showing nothing.
     */
    public void replaceFragment(int layoutId, Bundle bundle) {
        BaseFragment fragment = FragmentMapper.getFragmentFromLayoutId(layoutId);
        Objects.requireNonNull(fragment).setArguments(bundle);
        replaceFragment(R.id.imePay_container, fragment, true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is sent to onBackPressed, so it also ends on SignUpActivity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void opensignupactiity() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so each back press starts SignUpActivity and finishes
        // this activity.
        opensignupactiity();
    }
}
