/*
 * Maps screens to the title strings shown for them. getFragmentName switches on a layout resource
 * id, lets several layouts share one title and falls back to "IMEpay". getMainMenuFragmentTitle
 * matches a menu name without regard to case and reuses getFragmentName for EMI.
 * getSpecialFragmentName maps an account code to a title in English or in Devanagari script,
 * chosen by the locale string from LocaleUtils. All three are static and keep no state, so they
 * can be called in any order.
 */
package com.velvivan.imepaymerchant.views.fragments;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;

/**
 * Holds only static lookups, so no instance is needed.
 */
public class FragmentTitleMapper {

    /**
     * Returns the title for a layout id by exact match against R.layout constants. Java requires
     * case labels to be constant expressions, so each R.layout id used here must be a compile-time
     * constant. Any id not listed, including 0, falls to the default.
     */
    public static String getFragmentName(int layoutResId){
        switch (layoutResId){
            case R.layout.fragment_about:
                return "About Us";

            case R.layout.fragment_adsl:
                return "NT ADSL Recharge";

            // Stacked labels fall through to a single return, so both balance layouts show
            // "Balance". The other multi-label cases below group layouts the same way.
            case R.layout.fragment_balance:
            case R.layout.fragment_bank_balance:
                return "Balance";

            case R.layout.fragment_bank_ministatement:
                return "MiniStatement";

            case R.layout.fragment_cash_in:
                return "Cash In";

            case R.layout.fragment_change_pin:
                return "Change Pin";

            case R.layout.fragment_clear_tv:
                return "Clear TV";

            case R.layout.fragment_diyalo_khanepani_user_input:
                return "Diyalo khanepaani";

            case R.layout.fragment_dish_home:
                return "Dish Home Recharge";

            case R.layout.fragment_ecommerce:
                return "Ticketing";

            case R.layout.fragment_electricity_user_input:
                return "Electricity";

            case R.layout.fragment_emi_payment_listing:
                return "Vehicle EMI Payment";

            case R.layout.fragment_evalue_transfer:
                return "E-Value Transfer";

            case R.layout.fragment_faq:
                return "FAQ";

            case R.layout.fragment_invite_friends:
                return "Invite Friends";

            case R.layout.fragment_khanepani_container:
                return "Khanepaani Payment";


            case R.layout.fragment_khanepani_user_input:
                return "Khanepaani";

            case R.layout.fragment_language:
                return "Language";

            case R.layout.fragment_merchant_payment:
                return "Merchant Payment";

            case R.layout.fragment_merotv_user_input:
                return "Mero TV Recharge";

            case R.layout.fragment_metrolink_tv:
                return "Metrolink TV";

            case R.layout.fragment_my_agent_detail:
                return "Agent Detail";

            case R.layout.fragment_my_customer_detail:
                return "Customer Detail";

            case R.layout.fragment_my_customer_input:
            case R.layout.fragment_my_customer_listing:
                return "My Customers";

            case R.layout.fragment_my_agent_listing:
                return "My Agents";

            case R.layout.fragment_my_life_insureance:
                return "My Insurance";

            case R.layout.fragment_net_tv:
                return "Net TV Recharge";

            case R.layout.fragment_net_tv_bill_fetch:
                return "Net TV";

            case R.layout.fragment_notification:
                return "Notifications";

            case R.layout.fragment_pay_money_remit:
                return "Pay Money";

            case R.layout.fragment_pay_with_qr_or_manually:
            case R.layout.fragment_start_merchant_payment_from_deals:
                return "Pay To";

            case R.layout.fragment_prabhu_tv_home:
                return "Prabhu TV";

            case R.layout.fragment_qr_transaction_select:
                return "Select an action";

            case R.layout.fragment_reset_pin:
                return "Reset Pin";

            // Three separate arms here all yield "Send Money": these two stacked layouts, the
            // mobile-number tab and the after-QR-scan tab.
            case R.layout.fragment_send_money:
            case R.layout.fragment_send_money_options:
                return "Send Money";

            case R.layout.fragment_mobile_number_tab:
                return "Send Money";

            case R.layout.fragment_afterqrscan_fragment_tab:
                return "Send Money";

            // Four layouts of the add-money flow share one title.
            case R.layout.fragment_add_money:
            case R.layout.fragment_add_money_prompt:
            case R.layout.fragment_bank_list:
            case R.layout.fragment_card_list:
                return "Add Money";

            case R.layout.fragment_agent_locator:
                return "Agent Finder";

            case R.layout.fragment_ticket_grouping:
                return "My Tickets";

            case R.layout.fragment_hons:
                return "HONS Payment";

            case R.layout.fragment_arrownet:
                return "Arrownet Payment";

            case R.layout.fragment_vianet:
                return "Vianet Payment";

            case R.layout.fragment_websurfer_user_input:
                return "Websurfer Payment";

            case R.layout.fragment_wallet:
                return "Wallet";

            case R.layout.fragment_security_question:
                return "Set Security Questions";

            case R.layout.fragment_worldlink:
                return "Worldlink Payment";

            case R.layout.fragment_tvcable_listing:
                return "TV/Cable";

            case R.layout.fragment_eps_payment:
                return "EPS Payment";

            case R.layout.fragment_upgrade_your_wallet_eligible:
            case R.layout.fragment_upgrade_your_wallet_ineligible:
                return "Upgrade Wallet";

            case R.layout.fragment_upload_documents:
                return "Upload Documents";

            case R.layout.fragment_sim_tv:
                return "Sim TV Recharge";
            case R.layout.fragment_sky_tv:
                return "Sky TV Recharge";

            case R.layout.fragment_internet_listing:
                return "Internet";

            case R.layout.fragment_landline:
                return "Landline";

            case R.layout.fragment_my_qr_code:
                return "My QR Code";

            case R.layout.fragment_jagadamba_emi_payment:
                return "Jagdamba Credit";

            case R.layout.fragment_maw_emi_payment:
                return "MAW Investment";

            case R.layout.fragment_techminds:
                return "TechMinds Payment";

            case R.layout.fragment_subisu:
                return "Subisu Recharge";

            case R.layout.fragment_reliant_internet_bill_details:
                return "Reliant Technology";

            case R.layout.fragment_restaurant:
                return "Restaurant";

            case R.layout.fragment_shops:
                return "Shops";

            case R.layout.fragment_offnet_cash_out:
                return "Offnet Cash Out";

            case R.layout.fragment_support_v2:
                return "Frequently Asked Questions";

            case R.layout.fragment_verified_customer:
            case R.layout.fragment_validate_customer:
                return "Customer Registration";

            case R.layout.fragment_validate_agent:
                return "Agent Registration";

            case R.layout.fragment_security:
                return "Security";

            case R.layout.fragment_search:
                return "Search";

            case R.layout.fragment_link_bank_account:
            case R.layout.fragment_bank_link_options:
                return "Link Account";

            case R.layout.fragment_bank_setting:
                return "Bank Settings";

            case R.layout.fragment_bank_deposit:
            case R.layout.fragment_bank_deposit_via_send_money:
                return "Bank Deposit";

            case R.layout.fragment_transfer_to_bank:
                return "Transfer To Bank";

            case R.layout.fragment_virtual_net:
                return "Virtual Net Payment";

            case R.layout.fragment_mobile_recharge:
                return "Mobile";

            case R.layout.fragment_withdraw_money:
                return "Withdraw Money";

            // This label is a bare integer rather than an R.layout constant. It is compared like
            // the rest, so it matches only when a caller passes exactly 54323.
            case 54323:
                return "Clear TV Recharge";

            // Any unmatched id, including a layout that is not in this list, gets the generic app
            // title, so this method never returns null.
            default:
               return "IMEpay";
        }
    }

    /**
     * Returns a display title for a main-menu name. The name is upper-cased only for matching, so
     * "tv" or "Tv" yields "TV Recharge", while a name with no case, such as "Bills", comes back
     * exactly as passed. A null menuName throws NullPointerException from toUpperCase.
     */
    public static String getMainMenuFragmentTitle(String menuName){
        // The title starts as the input, and the switch has no default, so an unmatched name is
        // returned unchanged.
        String title = menuName;
        switch (menuName.toUpperCase()){
            case "TV":
                title =  "TV Recharge";
                break;

            case "MOBILE":
                title =  "Mobile Recharge";
                break;

            case "INTERNET":
                title =  "Internet Payment";
                break;

            case "LANDLINE":
                title =  "Landline Recharge";
                break;

            // Delegates to the layout mapping so the EMI title stays the same as the EMI listing
            // screen's title, "Vehicle EMI Payment".
            case "EMI":
                title =  getFragmentName(R.layout.fragment_emi_payment_listing);
                break;

            case "ELECTRICITY":
                title =  "Electricity Payment";
                break;

            case "WATER":
                title =  "Water Payment";
                break;

            case "EPS":
                title =  "EPS Payment";
                break;

            case "GOVERNMENT":
                title =  "Government Payment";
                break;

            case "DEALS":
                title =  "Deals";
                break;
        }
        return title;
    }

    /**
     * Returns a title for an account code string. The language is chosen by comparing the default
     * locale from LocaleUtils with its English constant, ignoring case. Codes must match as exact
     * strings, so "2004" matches, but " 2004" or "02004" falls to "IMEpay".
     */
    public static String getSpecialFragmentName(String accountCode){
        if(LocaleUtils.getDefaultLocale().equalsIgnoreCase(LocaleUtils.eng_language)) {
            // Switching on a null accountCode throws NullPointerException before any case is
            // tried.
            switch (accountCode) {
                case "2004":
                    return "Restaurant";
                case "2007":
                    return "Shops";
                case "2009":
                    return "Medical Store";
                case "2008":
                    return "Dry Cleaner";
                case "2010":
                    return "Spa and Wellness";
                case "2011":
                    return "Chandragiri";
                case "2013":
                    return "My Tickets";
                default:
                    return "IMEpay";
            }
        }else {
            // Every locale that is not equal to the English constant lands in this branch.
            switch (accountCode) {
                case "2004":
                    return "रेस्टुरेन्ट";
                case "2007":
                    return "पसलहरू";
                case "2009":
                    return "औषधी पसल";
                // Codes 2008 and 2010 return the same English text in both branches.
                case "2008":
                    return "Dry Cleaner";
                case "2010":
                    return "Spa and Wellness";
                case "2011":
                    return "चन्द्रगिरी";
                case "2013":
                    return "टिकटहरू";
                // Unknown codes get the same fallback as in the English branch.
                default:
                    return "IMEpay";
            }
        }
    }
}
