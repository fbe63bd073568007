/*
 * Maps an airline code to the drawable resource id of its logo, and falls back to a generic
 * flight-booking icon for any code not listed.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import com.velvivan.imepaymerchant.R;

public class AirlineIconMapper {
        /**
         * Matching is exact and case-sensitive because a String switch uses equals. A null code
         * throws NullPointerException rather than reaching the default branch.
         */
        public static int getAirlineIcon(String airlineCode) {
        switch (airlineCode) {
            case "U4":
                return R.drawable.icn_buddha_air;
            case "":
                return R.drawable.icn_air_kasthmandap;
            case "YT":
                return R.drawable.icn_yeti_airlines;
            case "S1":
                return R.drawable.icn_saurya_airlines;
            case "RMK":
                return R.drawable.icn_simrik_air;
            case "3":
                return R.drawable.icn_goma_air;
            case "4":
                return R.drawable.icn_gorkha_airlnes;
            case "5":
                return R.drawable.icn_nepal_airlines;
            case "SHA":
                return R.drawable.icn_shree_airlines;
            case "TA":
                return R.drawable.icn_tara_air;
            // Unknown codes fall back here, including lowercase forms of listed ones such as "u4".
            // Any non-null code therefore yields a usable resource id.
            default:
                return R.drawable.icn_ip_flightbooking_main;
        }
    }
}
