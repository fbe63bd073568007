/*
 * Translates short string codes into Android resources and text: drawable ids for icons, layout
 * ids for the screen a code opens, and a one-line description. Each static method is its own
 * switch with no shared state, so one code can resolve differently from method to method, for
 * example getting an icon in one table and a default in another. Unknown codes fall back to
 * ico_default in the three icon lookups, to -1 in the layout lookup and to an empty string in the
 * description lookup. Matching is exact and case-sensitive, and a null code throws
 * NullPointerException because a String switch dereferences its argument.
 */
package com.velvivan.imepaymerchant.views.utils;

import com.velvivan.imepaymerchant.R;

/**
 * Holds only stateless static lookups, so any caller can use them without creating an instance or
 * calling anything first, and no call changes what a later call returns.
 */
public class IconMapper {

    /**
     * this method returns icon id by icon identifier.
     *
     * @param iconIdentifier : icon identifier as string.
     * @return icon id in terms of integer.
     */
    public static int getIconId(String iconIdentifier) {
        // Compares the whole code as text, so "2005" returns ico_electricity while "2012",
        // "02005", " 2005" or an empty string all fall to ico_default.
        switch (iconIdentifier) {
            // Letter codes and four-digit numeric strings share one table; both kinds are plain
            // string keys, and nothing here parses the numeric ones as numbers.
            case "SRBLNP":
                return R.drawable.sunrise;
            case "BOK":
                return R.drawable.bok;
            case "JBL":
                return R.drawable.jbl_logo;
            case "KBL":
                return R.drawable.kumari;
            case "SBL":
                return R.drawable.sidhartha_;
            // The 20xx codes run from 2001 to 2011 and then 2019, 2020, 2021, 2023 and 2024; 2012
            // through 2018 and 2022 have no case and get ico_default.
            case "2001":
                return R.drawable.ico_phone;
            case "2002":
                return R.drawable.ico_landline;
            case "2003":
                return R.drawable.ico_wifi;
            case "2004":
                return R.drawable.ico_restaurant;
            case "2005":
                return R.drawable.ico_electricity;
            case "2006":
                return R.drawable.ico_cable;
            case "2007":
                return R.drawable.ico_shop;
            case "2008":
                return R.drawable.ico_dry_cleaner;
            case "2009":
                return R.drawable.ico_medical_store;
            case "2010":
                return R.drawable.ico_spa;
            // 2011 and CABLE both return ico_chandragiri, so the returned icon alone does not tell
            // which of the two codes was passed.
            case "2011":
                return R.drawable.ico_chandragiri;
            case "2019":
                return R.drawable.ico_water;
            case "2020":
                return R.drawable.ico_flight;
            case "2021":
                return R.drawable.ico_movie;
            case "2023":
                return R.drawable.ico_vehicle_emi;
            case "2024":
                return R.drawable.ico_epsp;
            // The 30xx codes reuse a small set of bank icons: 3008 repeats the 3001 drawable and
            // 3009 repeats the 3002 drawable, and 3012 has no case.
            case "3001":
                return R.drawable.ico_bank_balance;
            case "3002":
                return R.drawable.ico_bank_statement;
            case "3003":
                return R.drawable.ico_instant;
            case "3004":
                return R.drawable.ico_bank_wallet;
            case "3005":
                return R.drawable.ico_regular;
            case "3006":
                return R.drawable.ico_link_bank_account;
            case "3007":
                return R.drawable.ico_withdraw_small;
            case "3008":
                return R.drawable.ico_bank_balance;
            // Case order has no effect on the result, because Java requires distinct constant
            // labels; 3010 sitting before 3009 still maps each code to exactly one drawable.
            case "3010":
                return R.drawable.ico_send_money_small;
            case "3009":
                return R.drawable.ico_bank_statement;
            case "3011":
                return R.drawable.ico_receive_money_small;
            case "3013":
                return R.drawable.ico_wallet_bank;
            case "CTZN":
                return R.drawable.ico_citizen;
            case "MEGA":
                return R.drawable.mega;
            case "NBBL":
                return R.drawable.nbb_logo;
            case "CABLE":
                return R.drawable.ico_chandragiri;
            case "CIVIL":
                return R.drawable.civil;
            case "GIBLNP":
                return R.drawable.global;
            // Every branch returns a drawable id, so any non-null input yields a usable icon and
            // callers never receive -1 or 0 from this method.
            default:
                return R.drawable.ico_default;
        }
    }

    /**
     * this method returns utility icon id by iconIdentifier.
     *
     * @param iconIdentifier : sub menu or service provider code.
     * @return : corresponded utility icon in terms of integer.
     */
    public static int getUtilityIconFromSubMenu(String iconIdentifier) {
        // A table separate from getIconId: CABLE, for example, gets ico_chandragiri there but has
        // no case here and returns ico_default. As in getIconId, a null identifier throws
        // NullPointerException before any case is compared.
        switch (iconIdentifier) {
            case "MAWEMI":
                return R.drawable.ico_maw;
            case "MEROTV":
                return R.drawable.merotv_logo;
            case "METINT":
                return R.drawable.internet_metrolink;
            case "NPLIFE":
                return R.drawable.insurance_nepallife;
            case "OFFNET":
                return R.drawable.ic_offnet_cashout;
            // Grouped labels share one result: PMONEY and GMER return the same drawable, as do
            // WLINKD and WLINKN, SUBISUDTV and CLEARTV, and SIMTV and SIMTVDIR further down.
            case "PMONEY":
            case "GMER":
                return R.drawable.ic_pay_money;
            case "POKINT":
                return R.drawable.ico_pokhara_net;
            case "RAGENT":
                return R.drawable.ic_agent_registration;
            case "RUDINT":
                return R.drawable.internet_unique;
            case "SMONEY":
                return R.drawable.ic_send_money;
            case "SUBISU":
                return R.drawable.subisu_logo;
            case "SYAKAR":
                return R.drawable.emi_syakar;
            case "UPLOAD":
                return R.drawable.upload_file;
            case "VIANET":
                return R.drawable.vianet_logo;
            case "VIRNET":
                return R.drawable.ico_virtual_network;
            case "DOENNET":
                return R.drawable.internet_doennet;
            case "WEBSURFER":
                return R.drawable.webserfer_logo;
            case "WLINKD":
            case "WLINKN":
                return R.drawable.worldlink;
            // Lowercase codes such as this one, cash_in_paisa_card and cash_in_ime_wallet match
            // only in exactly this spelling; an upper-case form of the same text falls to
            // ico_default.
            case "marchant_cash_in_ime_wallet":
                return R.drawable.ic_merchant_cash_in;
            case "SKYBAND":
                return R.drawable.internet_sky;
            case "SUBISUDTV":
            case "CLEARTV":
                return R.drawable.clear_tv;
            case "cash_in_paisa_card":
                return R.drawable.ic_ime_paisa_card;
            case "JGDMEMI":
                return R.drawable.ico_jagdamba;
            case "TECHMIND":
                return R.drawable.ico_tech_mind;
            case "EVEREST":
                return R.drawable.everest;
            case "PRABHUTV":
                return R.drawable.ic_prabhu_tv;
            case "PALSNET":
                return R.drawable.ic_palsnet;
            case "PATVINT":
                return R.drawable.isp_pathivara;
            case "BARAHINET":
                return R.drawable.ic_prabhu_internet;
            case "NLG":
                return R.drawable.nlg_insurance;
            case "AJOD":
                return R.drawable.ajod_insurance;
            case "DISH":
                return R.drawable.dish_home_logo;
            case "FTTH":
                return R.drawable.ico_fiber;
            case "HONS":
                return R.drawable.hons_logo;
            case "LOOP":
                return R.drawable.internet_loop;
            case "NECO":
                return R.drawable.neco;
            case "NIPP":
                return R.drawable.nepal_insurance;
            case "PIPP":
                return R.drawable.premier;
            case "SIPP":
                return R.drawable.sagarmatha;
            case "ARNET":
                return R.drawable.arrownet_logo;
            case "CTECH":
                return R.drawable.ico_classic_tech;
            case "EDITM":
                return R.drawable.ic_edit_send_money;
            case "FWCOM":
                return R.drawable.ic_fiber_world_communication;
            case "HULAS":
                return R.drawable.ico_hulas;
            case "IADSL":
                return R.drawable.adsl;
            case "IGIPP":
                return R.drawable.ime_general;
            case "JLIFE":
                return R.drawable.ic_jyoti_life_insurance;
            case "LGIPP":
                return R.drawable.insurance_lumbinigeneral;
            case "LMTOW":
                return R.drawable.ic_wallet;
            // METTV reuses the METINT drawable, and LMTOW and RCUST both return ic_wallet, so
            // several different codes render with the same icon.
            case "METTV":
                return R.drawable.internet_metrolink;
            case "NETTV":
                return R.drawable.nettv_logo;
            case "RCUST":
                return R.drawable.ic_wallet;
            case "SIMTV":
            case "SIMTVDIR":
                return R.drawable.simtv_logo;
            case "SKYTV":
                return R.drawable.skytv_logo;
            case "SLIFE":
                return R.drawable.ic_surya_life_insurance;
            case "TRPAY":
                return R.drawable.ic_traffic;
            case "WIMAX":
                return R.drawable.ico_ymax;
            case "RELIABLE":
                return R.drawable.reliable_insurance;
            case "RELIANCE":
                return R.drawable.insurance_reliance;
            case "VENTURE":
                return R.drawable.ic_venture_hire_purchase;
            case "cash_in_ime_wallet":
                return R.drawable.ic_ime_pay_wallet;
            case "CSMONEY":
                return R.drawable.ic_cancel_send_money;
            case "RELIANT":
                return R.drawable.internet_reliant;
            case "DMONEY":
                return R.drawable.ic_bank_deposit;
            case "GVTPAY":
                return R.drawable.ico_gov_pay;
            // Unknown codes still get a drawable here, so a list of sub-menus can always show some
            // icon.
            default:
                return R.drawable.ico_default;
        }
    }

    /**
     * this method returns layout resource id corresponding to particular iconIdentifier.
     *
     * @param iconIdentifier : can be corresponded to particular fragment layout.
     * @return : corresponded layout id, or -1 if unknown.
     */
    public static int getFragmentLayoutIdFromIconCode(String iconIdentifier) {

        // Unlike the icon lookups, an unknown code returns -1 instead of a fallback resource.
        // Generated Android resource ids are nonzero positive values, so -1 cannot clash with a
        // real layout and callers can test for it before inflating or navigating.
        switch (iconIdentifier) {
            // LANDLN and MTOPUP have layouts here but no case in getIconId or
            // getUtilityIconFromSubMenu, where they get ico_default; only
            // getAgentDashboardMenuIcon gives them their own icons.
            case "LANDLN":
                return R.layout.fragment_landline;
            case "LMTOMW":
                return R.layout.fragment_merchant_cash_in;
            // Several codes share one layout: MAWEMI and VENTURE both open the EMI payment form,
            // and the five internet codes in the next group share the form-based internet layout.
            case "MAWEMI":
            case "VENTURE":
                return R.layout.fragment_maw_emi_payment;
            case "MEROTV":
                return R.layout.fragment_merotv_user_input;
            case "METINT":
            case "RUDINT":
            case "DOENNET":
            case "SKYBAND":
            case "PATVINT":
                return R.layout.fragment_form_based_internet_payment;
            case "MTOPUP":
                return R.layout.fragment_mobile_recharge;
            case "OFFNET":
                return R.layout.fragment_offnet_cash_out;
            case "PMONEY":
            case "GMER":
                return R.layout.fragment_pay_money_remit;
            case "POKINT":
                return R.layout.fragment_pokhara_net;
            case "MANDIRECT":
                return R.layout.fragment_manakamana_ticket;
            case "RAGENT":
                return R.layout.fragment_validate_agent;
            case "SMONEY":
                return R.layout.fragment_send_money;
            case "SUBISU":
                return R.layout.fragment_subisu;
            case "SYAKAR":
                return R.layout.fragment_honda_emi;
            case "UPLOAD":
                // UPLOAD returns the plain number 1165 instead of an R.layout field, so this
                // result does not come from the generated resource table like the cases around it.
                return 1165;
            case "VIANET":
                return R.layout.fragment_vianet;
            case "VIRNET":
                return R.layout.fragment_virtual_net;
            case "WEBSURFER":
                return R.layout.fragment_websurfer_user_input;
            case "WLINKD":
            case "WLINKN":
                return R.layout.fragment_worldlink;
            case "SBROKER":
                return R.layout.fragment_broker_payment_user_input;
            case "SUBISUDTV":
            case "CLEARTV":
                return R.layout.fragment_clear_tv;
            case "JGDMEMI":
                return R.layout.fragment_jagadamba_emi_payment;
            case "TECHMIND":
                return R.layout.fragment_techminds;
            case "PRABHUTV":
                return R.layout.fragment_prabhu_tv_home;
            case "PALSNET":
                return R.layout.fragment_palsnet_user_input;
            case "BARAHINET":
                return R.layout.fragment_prabhh_internet_home;
            // Short numeric strings are keys separate from the four-digit ones: "3" matches only
            // this case and does not match "3001" or "03".
            case "3":
                return R.layout.fragment_electricity_user_input;
            case "4":
                return R.layout.fragment_diyalo_khanepani_user_input;
            case "5":
                return R.layout.fragment_tvcable_listing;
            case "6":
                return R.layout.fragment_internet_listing;
            case "15":
                return R.layout.fragment_emi_payment_listing;
            case "19":
                return R.layout.fragment_eps_payment;
            // 2004 and 2007 to 2010 share the generic merchant layout, while other 20xx codes that
            // have icons in getIconId, such as 2005, have no case here and return -1.
            case "2004":
            case "2007":
            case "2008":
            case "2009":
            case "2010":
                return R.layout.fragment_generic_merchant;
            case "2016":
                return R.layout.fragment_card_list;
            case "2017":
                return R.layout.fragment_bank_list;
            case "3001":
                return R.layout.fragment_bank_balance;
            case "3002":
                return R.layout.fragment_bank_ministatement;
            case "3004":
                return R.layout.fragment_add_money;
            case "3006":
                return R.layout.fragment_link_bank_account;
            case "3007":
                return R.layout.fragment_withdraw_money;
            case "3008":
                // 3008 and 3009 return their own code as an int instead of an R.layout field, so
                // "3008" yields 3008 and "3009" yields 3009.
                return 3008;
            case "3009":
                return 3009;
            case "3011":
                return R.layout.fragment_my_qr_code;
            // 3013 and IBAD both return fragment_transfer_to_bank, so two codes lead to the same
            // layout.
            case "3013":
                return R.layout.fragment_transfer_to_bank;
            case "4000":
                return R.layout.fragment_webview;
            case "9999":
                return R.layout.fragment_ecommerce;
            case "DATA":
                return R.layout.fragment_data_voice_pack_form;
            case "DEALS":
                return R.layout.fragment_deals_listing;
            case "DISH":
                return R.layout.fragment_dish_home;
            case "FTTH":
                return R.layout.fragment_nt_fiber;
            case "GOVT":
                return R.layout.fragment_government_payment_provider_list;
            case "HONS":
                return R.layout.fragment_hons;
            case "KHANEPANI":
                return R.layout.fragment_khanepani_container;
            case "IBAD":
                return R.layout.fragment_transfer_to_bank;
            case "LOOP":
                return R.layout.fragment_loop_internet;
            case "ARNET":
                return R.layout.fragment_arrownet;
            case "BACCD":
                return R.layout.fragment_bank_deposit;
            case "CABLE":
                return R.layout.fragment_cablecar_container;
            case "CTECH":
                return R.layout.fragment_classic_tech_username_input;
            case "DEMAT":
                return R.layout.fragment_demat_listing;
            case "MYINS":
                return R.layout.fragment_my_life_insureance;
            case "MYTICKETS":
                return R.layout.fragment_ticket_grouping;
            case "EDITM":
                return R.layout.fragment_edit_send_money;
            case "FWCOM":
                return R.layout.fragment_fiber_world_communication_user_input;
            case "HULAS":
                return R.layout.fragment_hulas_emi_payment;
            case "IADSL":
                return R.layout.fragment_adsl;
            case "LMTOW":
                return R.layout.fragment_cash_in;
            case "METTV":
                return R.layout.fragment_metrolink_tv;
            case "NETTV":
                return R.layout.fragment_net_tv_bill_fetch;
            case "RCUST":
                return R.layout.fragment_validate_customer;
            case "SIMTV":
            case "SIMTVDIR":
                return R.layout.fragment_sim_tv;
            case "SKYTV":
                return R.layout.fragment_sky_tv;
            case "TRAFF":
                return R.layout.fragment_traffic_fine_payment_form;
            case "WIMAX":
                return R.layout.fragment_wimax;
            case "CSMONEY":
                return R.layout.fragment_cancel_send_money;
            case "RELIANT":
                return R.layout.fragment_reliant_internet;
            case "DMONEY":
                return R.layout.fragment_bank_deposit_via_send_money;
            // -1 is the only non-resource value signalling "no layout"; 1165, 3008 and 3009 are
            // the other returns not taken from R.layout.
            default:
                return -1;
        }
    }

    /**
     * this method get the appropriate icon for agent dash board menu.
     *
     * @param subMenuIdentifier : can be corresponding to different agent dash board menu.
     * @return : resource id of one of icon meant for agent dash board menu.
     */
    public static int getAgentDashboardMenuIcon(String subMenuIdentifier) {
        // Shares the bank codes 3001, 3002, 3004, 3006, 3008, 3009 and 3013 with getIconId and
        // returns the same drawables for them, but uses ico_home_* variants for utilities. Codes
        // absent here, such as 3007 or 3011, get ico_default even though getIconId has icons for
        // them.
        switch (subMenuIdentifier) {
            case "LANDLN":
                return R.drawable.ico_home_landline;
            case "MTOPUP":
                return R.drawable.ico_home_topup;
            case "PMONEY":
                return R.drawable.ico_receive_money_small;
            case "MANDIRECT":
                return R.drawable.ic_manakamana;
            case "SMONEY":
                return R.drawable.ico_send_money_small;
            case "SBROKER":
                return R.drawable.ic_broker;
            // CGIRIDIRECT, CGIRI and CABLE all resolve to ico_home_cable_car, and 7 and DOMES
            // likewise share the flight icon.
            case "CGIRIDIRECT":
            case "CGIRI":
                return R.drawable.ico_home_cable_car;
            case "ALLPAYMENTS":
                return R.drawable.ico_home_all_payments;
            case "3":
                return R.drawable.ico_home_electricity;
            case "4":
                return R.drawable.ico_home_water;
            case "5":
                return R.drawable.ico_home_tv;
            case "6":
                return R.drawable.ico_home_internet;
            case "7":
            case "DOMES":
                return R.drawable.ico_home_flight;
            case "15":
                return R.drawable.ico_vehicle_emi;
            case "19":
                return R.drawable.ico_epsp;
            case "20":
                return R.drawable.ico_home_insurance_premium;
            // CBL, CRE, CSC and ISC appear only in this method; in the other lookups they get
            // ico_default, -1 or an empty description.
            case "CBL":
                return R.drawable.ic_check_balance;
            case "CRE":
                return R.drawable.ic_card_receive;
            case "CSC":
                return R.drawable.ic_card_status;
            case "ISC":
                return R.drawable.ic_issue_card;
            case "3001":
                return R.drawable.ico_bank_balance;
            case "3002":
                return R.drawable.ico_bank_statement;
            case "3004":
                return R.drawable.ico_bank_wallet;
            case "3006":
                return R.drawable.ico_link_bank_account;
            case "3008":
                return R.drawable.ico_bank_balance;
            case "3013":
                return R.drawable.ico_wallet_bank;
            case "3009":
                return R.drawable.ico_bank_statement;
            case "DATA":
                return R.drawable.ic_data_pack;
            case "GOVT":
                return R.drawable.government;
            case "IBAD":
                return R.drawable.ico_instant;
            case "BACCD":
                return R.drawable.ico_regular;
            case "CABLE":
                return R.drawable.ico_home_cable_car;
            case "CCARD":
                return R.drawable.ic_credit_card;
            case "DEMAT":
                return R.drawable.ico_demate;
            case "EDITM":
                return R.drawable.ic_edit_send_money;
            case "MOVIE":
                return R.drawable.ico_movie;
            case "TRAFF":
                return R.drawable.ic_traffic;
            // Falls back to ico_default, so a dashboard menu entry with an unlisted code still
            // shows an icon.
            default:
                return R.drawable.ico_default;

        }
    }

    /**
     * Returns display text for a small subset of sub-menu codes, fewer than the icon and layout
     * tables cover; any other code, such as SUBISU, returns an empty string rather than null, and
     * a null code throws NullPointerException.
     */
    public static String getSubMenuDescription(String subMenuIdentifier) {
        switch (subMenuIdentifier) {
            case "LMTOMW":
                return "Cash in to your merchant's wallet";
            case "OFFNET":
                return "Pay to customer using their 4-digit code";
            case "PMONEY":
            case "GMER":
                return "Pay Money to customer";
            case "RAGENT":
                return "Register Agent to IME PAY";
            case "SMONEY":
                return "Send Money to customer";
            case "UPLOAD":
                return "Upload Documents";
            case "EDITM":
                return "Edit Send Money";
            case "LMTOW":
                return "Cash in to your customer\u2019s wallet";
            case "RCUST":
                return "Register Customer to IME PAY";
            case "CSMONEY":
                return "Cancel the Send Money transaction";
            case "DMONEY":
                return "Deposit Money directly to customer bank account";
            default:
                return "";
        }
    }
}
