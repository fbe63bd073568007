/*
 * Maps a kind of customer detail to the drawable resource id shown as that row's icon. The result
 * is a plain resource int, of the kind CustomerDetailsModel keeps in svgDrawable and the adapter
 * loads.
 */
package com.velvivan.imepaymerchant.features.customerDetails;

import com.velvivan.imepaymerchant.R;

public class CustomerDetailsMapper {

    /**
     * Sixteen kinds. All of them get their own icon except the three plan and package kinds, which
     * share one.
     */
    public static enum IconType {
        NAME,
        USERNAME,
        ADDRESS,
        AMOUNT,
        DATE,
        PLAN,
        PACKAGE,
        PACKAGE_TV,
        CUSTOMERID,
        ID,
        MOBILE,
        VIOLATOR_NAME,
        VIOLATION_DESC,
        VEHICLE_CATEGORY,
        FINE_AMOUNT,
        EBP_NUMBER,
    }

    /**
     * A null type throws NullPointerException at the switch, because switching on an enum reads
     * its ordinal.
     */
    public static int getRespectiveSVGIcon(IconType type) {
        switch (type) {
            case NAME:
                return R.drawable.ic_remit_sender_name;

            case USERNAME:
                return R.drawable.ic_user_name_icon;

            case DATE:
                return R.drawable.icon_calendar;

            case AMOUNT:
                return R.drawable.ic_remit_amount;

            case ADDRESS:
                return R.drawable.ic_address_icon;

            // For example, PLAN, PACKAGE and PACKAGE_TV all yield ic_plan_icon.
            case PLAN:
            case PACKAGE:
            case PACKAGE_TV:
                return R.drawable.ic_plan_icon;

            case MOBILE:
                return R.drawable.ic_mobile_icon;

            case CUSTOMERID:
                return R.drawable.ic_customer_id_icon;

            case ID:
                return R.drawable.ic_general_id_icon;

            case VIOLATOR_NAME:
                return R.drawable.ic_violator_name_svg;

            case VIOLATION_DESC:
                return R.drawable.ic_violation_desc_svg;

            case VEHICLE_CATEGORY:
                return R.drawable.ic_vehicle_cat_svg;

            case FINE_AMOUNT:
                return R.drawable.ic_fine_amt_svg;

            case EBP_NUMBER:
                return R.drawable.ic_ebp_number_svg;

            // All sixteen current constants have their own case. This fallback is reached only by
            // a constant added to IconType without a matching case.
            default:
                return R.drawable.ic_sc_no_svg;

        }
    }


}
