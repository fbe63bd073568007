/*
 * Lets the user pick English or Nepali and applies the choice by restarting the app. The stored
 * userLanguage value is both the selection shown by the two check images and the pending choice.
 * Tapping a row only stores the value and swaps the check. The next button compares the stored
 * value with the current default locale, and only when they differ does it set the new locale,
 * update the configuration and restart.
 */
package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;

import java.util.Locale;

public class LanguageFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.languageNepaliImageView)
    ImageView languageNepaliImageView;
    @BindView(R.id.rl_english)
    RelativeLayout rl_english;
    @BindView(R.id.rl_nepali)
    RelativeLayout rl_nepali;
    @BindView(R.id.languageEnglishImageView)
    ImageView languageEnglishImageView;
    @BindView(R.id.rl_btn_next)
    IMERedButton rl_btn_next;

    /**
     * Assigned at the start of init. setEnglishLanguage and setNepaliLanguage write through it, so
     * they must not run before init.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    public void init() {
        sharedPreferences = IMEPAYApplication.getStorage();
        // On first use there is no stored value, so English is written as the default before the
        // initial check is drawn.
        if (sharedPreferences.getString("userLanguage", "").isEmpty()) {
            sharedPreferences.edit()
                    .putString("userLanguage", LocaleUtils.eng_language)
                    .apply();
        }

        if (sharedPreferences.getString("userLanguage", LocaleUtils.eng_language)
                .equalsIgnoreCase(LocaleUtils.eng_language)) {
            setEnglishLanguage();
        } else {
            setNepaliLanguage();
        }

        rl_btn_next.setOnClickListener(view -> {
            // If the stored choice already matches the default locale, nothing happens and the
            // screen stays open.
            if (!LocaleUtils.getDefaultLocale()
                    .equalsIgnoreCase(sharedPreferences.getString("userLanguage",
                            LocaleUtils.eng_language))) {
                // set new language
                String language = sharedPreferences.getString("userLanguage",
                        LocaleUtils.eng_language);
                // Any stored value other than "en", ignoring case, is mapped to ne_language, so
                // only these two locales can be set from here.
                if (!language.equalsIgnoreCase("en")) {
                    language = LocaleUtils.ne_language;
                }
                LocaleUtils.setLocale(new Locale(language));
                LocaleUtils.updateConfig(getActivity().getApplication(),
                        getActivity().getResources().getConfiguration());
                LocaleUtils.restartApp(getActivity());
            }
        });

        // Row taps only record the choice; nothing changes in the app until the next button is
        // pressed.
        rl_english.setOnClickListener(view -> setEnglishLanguage());

        rl_nepali.setOnClickListener(view -> setNepaliLanguage());
    }

    private void setEnglishLanguage() {
        languageNepaliImageView.setVisibility(View.GONE);
        languageEnglishImageView.setVisibility(View.VISIBLE);
        sharedPreferences.edit().putString("userLanguage", LocaleUtils.eng_language).apply();
    }

    private void setNepaliLanguage() {
        languageNepaliImageView.setVisibility(View.VISIBLE);
        languageEnglishImageView.setVisibility(View.GONE);
        sharedPreferences.edit().putString("userLanguage", LocaleUtils.ne_language).apply();
    }

    /**
     * Has no work to do on this screen.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
