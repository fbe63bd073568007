/*
 * Maps a transaction code string to a drawable resource id for its list icon. Several codes share
 * one icon, and any unmatched code yields -1.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util;

import com.velvivan.imepaymerchant.R;

public class TransactionIconMapper {


    /**
     * The match is exact and case-sensitive, so "ncell" falls through to -1. A null code must not
     * be passed, because switching on a null String throws NullPointerException.
     */
    public static int getTransactionIcon(String transactionCode) {
        switch (transactionCode) {
            case "ADSLU":
            case "ADSLV":
                return R.drawable.adsl;
            case "IMEREMIT":
                return R.drawable.imge_group_icon;
            case "CDMA":
            // These four codes share the same top-up icon.
            case "PSTN":
            case "PREPAID":
            case "POSTPAID":
                return R.drawable.topup_ntc;
            case "NCELL":
                return R.drawable.topup_ncell;
            case "SMARTCELL":
                return R.drawable.topup_smartcell;
            case "NEA":
                return R.drawable.nea_;
            case "HONS":
                return R.drawable.hons_logo;
            case "VIANET":
                return R.drawable.vianet_logo;
            case "AROWNET":
                return R.drawable.arrownet_logo;
            case "CHANDRAGIRI":
                return R.drawable.chandragiri;
            case "DISHHOME":
                return R.drawable.dish_home_logo;
            case "SKYTV":
                return R.drawable.skytv_logo;
            case "WEBSURDIR":
                return R.drawable.webserfer_logo;
            case "WORLDLINK":
                return R.drawable.worldlink;
            case "FTTH":
                return R.drawable.ico_fiber;
            case "CTECH":
                return R.drawable.ico_classic_tech;
            case "TECHMIND":
                return R.drawable.ico_tech_mind;
            case "VIRNET":
                return R.drawable.ico_virtual_network;
            case "SIMTV":
                return R.drawable.simtv_logo;
            case "SUBISU":
                return R.drawable.subisu_logo;
            case "MEROTV":
                return R.drawable.merotv_logo;
            case "EMI":
                return R.drawable.ico_vehicle_emi;
            case "DIYALOWATER":
                return R.drawable.ico_home_water;
            case "FLIGHT":
                return R.drawable.ico_home_flight;
            case "MOVIE":
                return R.drawable.ico_movie;
            case "WIMAX":
                return R.drawable.ico_ymax;
            // Refund and reward entries have no provider logo, so they use the generic
            // placeholder.
            case "REFUND":
            case "REWARD":
                return R.drawable.transaction_placeholder;
        }
        // -1 means no icon is known for the code. Callers must check for it before using the
        // result as a drawable id.
        return -1;
    }


}
