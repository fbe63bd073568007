/*
 * Turns an integer screen key into a newly built fragment for the app's navigation. A single
 * static switch compares the key against Android layout resource ids and two wallet menu
 * constants. Each matching case builds a BaseFragment subclass with its no-argument constructor.
 * No state is kept between calls, so every call yields a separate instance and calls can come in
 * any order. Keys that match no case return null.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.os.Bundle;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment.DataVoicePackageFormFragment;
import com.velvivan.imepaymerchant.features.Dmat.Views.DematHomeFragment;
import com.velvivan.imepaymerchant.features.Dmat.Views.DematListingFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG.NLGInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod.AjodInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.InsurancePaymentListingFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance.PremierInsuranceBillDetailsFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance.ReliableInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance.SagarmathaInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance.JyotiInsuranceUserInputFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance.NepalLifeInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.view.SuryaInsuranceUserInputFragment;
import com.velvivan.imepaymerchant.features.InternetPayment.FormBaseInternetPayment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.CableCarListing;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.ManakamanaTicketFragment;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.View.Fragment.TrafficFinePaymentFormFragment;
import com.velvivan.imepaymerchant.features.addbalance.AgentDistanceLocatorFragment;
import com.velvivan.imepaymerchant.features.addbalance.addmoney.AddMoneyFragment;
import com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass.AddMoneyPromptFragment;
import com.velvivan.imepaymerchant.features.addbalance.bank.bokBank.AddMoneyBOKBankOTPFragment;
import com.velvivan.imepaymerchant.features.addbalance.bank.genericBank.AddMoneyViaBankOptionsFragment;
import com.velvivan.imepaymerchant.features.addbalance.bank.genericBank.BankListFragment;
import com.velvivan.imepaymerchant.features.addbalance.card.CardListFragment;
import com.velvivan.imepaymerchant.features.addbalance.ips.NCHLFragment;
import com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment.SelectSourceMoneyFragment;
import com.velvivan.imepaymerchant.features.agentLocator.AgentLocatorFragmentMapHolder;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.ValidateAgentForREGNFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineFlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineFlightReceipt;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlinePassengerDetailsPreviewFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineTripBooking;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.FlightSearchHomeFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.PassengerDetailFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation.AirlineTicketCancellation;
import com.velvivan.imepaymerchant.features.app_tab_menu.pay_to_tab.SearchFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment.DateRangePickerFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment.FragmentTransactionReport;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment.TransactionHistoryDetailFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment.TransactionHistoryListFragment;
import com.velvivan.imepaymerchant.features.bankSetting.BankSettingFragment;
import com.velvivan.imepaymerchant.features.banking.BankDepositFromSendMoneyFragment;
import com.velvivan.imepaymerchant.features.banking.balancecheck.BankBalanceCheckFragment;
import com.velvivan.imepaymerchant.features.banking.deposittobank.instant.InstantDepositBankFragment;
import com.velvivan.imepaymerchant.features.banking.deposittobank.regular.RegularBankDepositFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.BankLinkFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.BankLinkOptionsFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.OTPBankLinkFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.UnlinkedBankListFragment;
import com.velvivan.imepaymerchant.features.banking.ministatement.BankMiniStatementFragment;
import com.velvivan.imepaymerchant.features.billpayment.electricity.view.ElectricityUserInputFragment;
import com.velvivan.imepaymerchant.features.billpayment.landline.LandlineFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.KhanepaniListingFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.DiyaloKhanepaniUserInputFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.KhanepaniUserInputFragment;
import com.velvivan.imepaymerchant.features.brokerPayment.fragment.BrokerPaymentUserInputFragment;
import com.velvivan.imepaymerchant.features.cancelsendmoney.CancelSendMoneyFragment;
import com.velvivan.imepaymerchant.features.cashin.CashInFragment;
import com.velvivan.imepaymerchant.features.cashin.MerchantCashInFragment;
import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriTicketFragment;
import com.velvivan.imepaymerchant.features.credicard.fragment.CreditCardUserInputFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNDocumentSelection;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormOne;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormThree;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormTwo;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.OneStepVerificationFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.PrevilageCardConfirmFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.ValidateCustomerForREGNFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.VerifiedCustomerForREGNFragment;
import com.velvivan.imepaymerchant.features.deals.DealsFromParticularMerchantFragment;
import com.velvivan.imepaymerchant.features.deals.FragmentDealsListing;
import com.velvivan.imepaymerchant.features.deals.FragmentPayWithQRFromDeals;
import com.velvivan.imepaymerchant.features.deals.FragmentStartPaymentToMerchantFromDeals;
import com.velvivan.imepaymerchant.features.deals.ParticularDealsFromParticularMerchantFragment;
import com.velvivan.imepaymerchant.features.ecommerce.EcommerceFragment;
import com.velvivan.imepaymerchant.features.editSendMoney.EditSendMoneyFragment;
import com.velvivan.imepaymerchant.features.editSendMoney.EditSendMoneyReviewDetailsFragment;
import com.velvivan.imepaymerchant.features.editSendMoney.SendMoneyEditDetailsFragment;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentListingFragment;
import com.velvivan.imepaymerchant.features.emi.Honda.HondaEMIPaymentFragment;
import com.velvivan.imepaymerchant.features.emi.hulas.HulasEMIPaymentFragment;
import com.velvivan.imepaymerchant.features.emi.jagadamba.JagadambaEMIPaymentFragment;
import com.velvivan.imepaymerchant.features.emi.maw.MAWEMIPaymentFragment;
import com.velvivan.imepaymerchant.features.eps.EPSPaymentFragment;
import com.velvivan.imepaymerchant.features.eps.GovernmentPaymentListingFragment;
import com.velvivan.imepaymerchant.features.evaluetransfer.EvalueTransferFragment;
import com.velvivan.imepaymerchant.features.faq.FAQFragment;
import com.velvivan.imepaymerchant.features.faq.SupportFragmentV2;
import com.velvivan.imepaymerchant.features.forcepinchange.fragment.ChangePINAndPasswordFragment;
import com.velvivan.imepaymerchant.features.forcepinchange.fragment.CheckOldPINFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.GovernmentPaymentUserInputFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.GovernmentProviderListFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.GovernmentServiceUserInputFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.NewGovernmentPaymentListingFragment;
import com.velvivan.imepaymerchant.features.insurance.MyInsuranceFragment;
import com.velvivan.imepaymerchant.features.internet.InternetListingFragment;
import com.velvivan.imepaymerchant.features.internet.NTFiber.NTFiberFragment;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.PrabhuInternetHomeFragment;
import com.velvivan.imepaymerchant.features.internet.adsl.ADSLFragment;
import com.velvivan.imepaymerchant.features.internet.arrownet.ArrowNetUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.classictech.ui.ClassicTechUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.fiberCommunication.view.FiberWorldCommunicationUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.hons.HonsBillPaymentFragment;
import com.velvivan.imepaymerchant.features.internet.loop.LoopInternetFragment;
import com.velvivan.imepaymerchant.features.internet.palsnet.view.PalsnetUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.pokharanet.PokharaNetFragment;
import com.velvivan.imepaymerchant.features.internet.reliant.ReliantInternetFragment;
import com.velvivan.imepaymerchant.features.internet.subisu.SubisuFragment;
import com.velvivan.imepaymerchant.features.internet.techminds.TechmindsUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.vianet.VianetConfirmFragment;
import com.velvivan.imepaymerchant.features.internet.vianet.VianetUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.virtualnet.VirtualNetBillPaymentFragment;
import com.velvivan.imepaymerchant.features.internet.websurfer.WebsurferUserInputFragment;
import com.velvivan.imepaymerchant.features.internet.wimax.WimaxFragment;
import com.velvivan.imepaymerchant.features.internet.worldlink.WorldLinkUserInputFragment;
import com.velvivan.imepaymerchant.features.merchantPay.GenericMerchantPayMapHolderFragment;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.MobileRechargeFragmentNewV3;
import com.velvivan.imepaymerchant.features.movieticketing.view.HallInWebViewFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDatePickerFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDetailFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieHomeFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieInvoiceFragment;
import com.velvivan.imepaymerchant.features.myagents.MyAgentListingFragment;
import com.velvivan.imepaymerchant.features.myagents.mycustomerdetail.MyAgentDetailFragment;
import com.velvivan.imepaymerchant.features.mycustomers.MyCustomerListingFragment;
import com.velvivan.imepaymerchant.features.mycustomers.mycustomerdetail.MyCustomerDetailFragment;
import com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput.MyCustomersInputFragment;
import com.velvivan.imepaymerchant.features.myqrcode.MyQrCodeFragment;
import com.velvivan.imepaymerchant.features.navigation_drawer_menus.AboutFragment;
import com.velvivan.imepaymerchant.features.navigation_drawer_menus.InviteFriendsFragment;
import com.velvivan.imepaymerchant.features.navigation_drawer_menus.LanguageFragment;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.NearestAgentViewerFragment;
import com.velvivan.imepaymerchant.features.newmenulisting.NewMenuListingFragment;
import com.velvivan.imepaymerchant.features.notification.NotificationFragment;
import com.velvivan.imepaymerchant.features.notification.TicketsGroupingFragment;
import com.velvivan.imepaymerchant.features.offnetcashout.OffNetCashOutFragment;
import com.velvivan.imepaymerchant.features.paperlessdocument.SendPayListingFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.BasicDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.ControlNumberFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.GmePayChequeDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.GmePayNewRecieverIdDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.NewReceiverIdDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.PayMoneyIdFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.PayMoneyReceiverDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.ReceiverIdDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.ReviewDetailsFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.TransactionDetailFragment;
import com.velvivan.imepaymerchant.features.requestMoney.RequestMoneyFragment;
import com.velvivan.imepaymerchant.features.restaurantfragmentmapholder.RestaurantFragmentMapHolder;
import com.velvivan.imepaymerchant.features.rewardPointSystem.fragment.MembershipInfoFragment;
import com.velvivan.imepaymerchant.features.rewardPointSystem.fragment.RewardPointFragment;
import com.velvivan.imepaymerchant.features.security.SecurityFragment;
import com.velvivan.imepaymerchant.features.security.SetSecurityQuestionFragment;
import com.velvivan.imepaymerchant.features.security.changePIN.ChangePinFragment;
import com.velvivan.imepaymerchant.features.security.resetPIN.ResetPinFragment;
import com.velvivan.imepaymerchant.features.security.resetWalletPINV2.ResetWalletPinFragmentV2;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.AddNewSenderReceiverFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.ChooseReceiverFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.ChooseSenderFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.SenderDetailsFragment;
import com.velvivan.imepaymerchant.features.sendMoney.SendMoneyFragment;
import com.velvivan.imepaymerchant.features.sendMoney.SendMoneyViaBankDepositFragment;
import com.velvivan.imepaymerchant.features.sendMoney.tabFragment.AfterQrScanFragmentTab;
import com.velvivan.imepaymerchant.features.sendMoney.tabFragment.MobileNumberTab;
import com.velvivan.imepaymerchant.features.shops.ShopFragmentMapHolder;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.View.PrabhuTvHomeFragment;
import com.velvivan.imepaymerchant.features.tvcable.TVCableListingFragment;
import com.velvivan.imepaymerchant.features.tvcable.clearTV.ClearTVFragment;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.DishHomeFragment;
import com.velvivan.imepaymerchant.features.tvcable.merotv.MeroTvPaymentConfirmFragment;
import com.velvivan.imepaymerchant.features.tvcable.merotv.MeroTvUserInputFragment;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.MetrolinkTvFragment;
import com.velvivan.imepaymerchant.features.tvcable.nettv.View.Fragment.NetTvBillFetchFragment;
import com.velvivan.imepaymerchant.features.tvcable.simtv.SimTVFragment;
import com.velvivan.imepaymerchant.features.tvcable.skytv.SkyTvUserInputFragment;
import com.velvivan.imepaymerchant.features.upgradeWallet.UpgradeWalletEligibleFragment;
import com.velvivan.imepaymerchant.features.upgradeWallet.UpgradeWalletIneligibleFragment;
import com.velvivan.imepaymerchant.features.walletPin.MPINFragment;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragmentNew;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.WalletFragmentV2;
import com.velvivan.imepaymerchant.features.webview.WebViewFragment;
import com.velvivan.imepaymerchant.features.withdrawMoney.WithdrawMoney;
import com.velvivan.imepaymerchant.views.fragments.qrTab.MerchantPaymentFragment;

/**
 * Holds no fields and is used only through its static method, so it needs no instance and has no
 * lifecycle of its own.
 */
public class FragmentMapper
{
    /**
     * Looks the key up in the switch and returns a new fragment for it. The key is usually a
     * layout id such as R.layout.fragment_wallet, but the two wallet menu constants are accepted
     * too. Because the declared return type is BaseFragment, each class named below must extend
     * BaseFragment or the method stops compiling. For example, R.layout.fragment_send_money
     * returns a new SendMoneyFragment, while an id listed nowhere returns null.
     */
    public static BaseFragment getFragmentFromLayoutId(int fragmentLayoutId)
    {
        // Java requires each case label to be a compile-time constant and every label to differ.
        // So the R.layout fields must be constant in this module, and a new entry whose value
        // equals an existing one, including the wallet menu constants, is rejected at build time.
        // Because labels are unique, the order of cases has no effect on the result. There is no
        // default branch, so unmatched keys leave the switch and reach the final return.
        switch (fragmentLayoutId)
        {
            // The layout named for uploading documents builds SendPayListingFragment, so the key
            // and the class share no word; search by layout id when tracing which screen a caller
            // opens.
            case R.layout.fragment_upload_documents:
                return new SendPayListingFragment();
            // Each case returns at once, so none falls through into the next; labels stacked one
            // above another, as further down, share the single body beneath them.
            case R.layout.fragment_add_money_prompt:
                return new AddMoneyPromptFragment();
            case R.layout.fragment_my_customer_listing:
                return new MyCustomerListingFragment();
            // QrTransactionSelectFragment has no import because it lives in this same package;
            // moving it out of views.fragments means adding an import here.
            case R.layout.fragment_qr_transaction_select:
                return new QrTransactionSelectFragment();
            case R.layout.fragment_my_customer_input:
                return new MyCustomersInputFragment();
            // Several keys, namely the agent locator, shops, restaurant and generic merchant
            // layouts, return a MapHolder class rather than a class whose name matches the layout.
            case R.layout.fragment_agent_locator:
                return new AgentLocatorFragmentMapHolder();
            case R.layout.fragment_shops:
                return new ShopFragmentMapHolder();
            case R.layout.fragment_cash_in:
                return new CashInFragment();
            // Add money and the add money prompt near the top are separate keys and classes. The
            // bank list, bank options, card list, NCHL and source selection keys for adding
            // balance are scattered further down.
            case R.layout.fragment_add_money:
                return new AddMoneyFragment();
            // Related send money keys, for bank deposit, editing and cancelling, each have their
            // own case further down and build their own classes.
            case R.layout.fragment_send_money:
                return new SendMoneyFragment();
            // The wallet menu codes 3008 (balance) and 3009 (mini statement) map to themselves in
            // IconMapper; both open the wallet screen, whose tabs are the balance and the statement.
            case Constants.WALLET_BALANCE_MENU_ID:
            case Constants.WALLET_MINI_STATEMENT_MENU_ID:
            // The layout id sits in one stacked group with the two menu constants, so all three
            // keys produce a WalletFragmentV2. None of them passes a tab choice through arguments,
            // and the menu constants must stay distinct from every layout id for the switch to
            // compile.
            case R.layout.fragment_wallet:
                return new WalletFragmentV2();
            // Two separate layout ids share this branch and both build ResetWalletPinFragmentV2.
            // Note that fragment_change_pin_v2 here is a different resource from
            // fragment_change_pinv2 just below, which builds ChangePinFragment instead.
            case R.layout.fragment_change_pin_v2:
            case R.layout.fragment_change_wallet_pin:
                return new ResetWalletPinFragmentV2();
            // The web view key builds a WebViewFragment with no URL or other arguments supplied by
            // this method.
            case R.layout.fragment_webview:
                return new WebViewFragment();
            case R.layout.fragment_reset_pin:
                return new ResetPinFragment();
            case R.layout.fragment_change_pin_and_password:
                return new ChangePINAndPasswordFragment();
            // ChangePinFragment is also returned for fragment_change_pin further down, so changing
            // the class for one of these two keys leaves the other still pointing at
            // ChangePinFragment.
            case R.layout.fragment_change_pinv2:
                return new ChangePinFragment();
            // Callers pass only the layout id, so swapping the recharge class named here changes
            // the screen for every caller of this method at once.
            case R.layout.fragment_mobile_recharge:
                return new MobileRechargeFragmentNewV3();
            case R.layout.fragment_support_v2:
                return new SupportFragmentV2();
            // The key spelled fragment_dmat builds DematHomeFragment, while fragment_demat_listing
            // further down builds DematListingFragment; the two spellings are different resources.
            case R.layout.fragment_dmat:
                return new DematHomeFragment();
            case R.layout.fragment_internet_listing:
                return new InternetListingFragment();
            case R.layout.fragment_adsl:
                return new ADSLFragment();
            case R.layout.fragment_offnet_cash_out:
                return new OffNetCashOutFragment();
            case R.layout.fragment_search:
                return new SearchFragment();
            case R.layout.fragment_about:
                return new AboutFragment();
            case R.layout.fragment_invite_friends:
                return new InviteFriendsFragment();
            // The notification key and fragment_ticket_grouping later both build classes from the
            // notification package.
            case R.layout.fragment_notification:
                return new NotificationFragment();
            case R.layout.fragment_request_money:
                return new RequestMoneyFragment();
            case R.layout.fragment_faq:
                return new FAQFragment();
            case R.layout.fragment_evalue_transfer:
                return new EvalueTransferFragment();
            case R.layout.fragment_wallet_pin:
                return new WalletPinFragmentNew();
            // This OTP layout builds its own bank-specific class, while the generic bank list and
            // bank option screens come from the next two keys.
            case R.layout.fragment_otp_bok:
                return new AddMoneyBOKBankOTPFragment();
            case R.layout.fragment_bank_list:
                return new BankListFragment();
            case R.layout.fragment_add_money_via_bank_options:
                return new AddMoneyViaBankOptionsFragment();
            case R.layout.fragment_deals_from_particular_merchant:
                return new DealsFromParticularMerchantFragment();
            case R.layout.fragment_deals_listing:
                return new FragmentDealsListing();
            // Customer and agent validation screens are split across the switch. The
            // verified-customer key is here, while fragment_validate_customer and
            // fragment_onestep_verification appear later, so search the whole switch before adding
            // a key for that flow.
            case R.layout.fragment_verified_customer:
                return new VerifiedCustomerForREGNFragment();
            case R.layout.fragment_validate_agent:
                return new ValidateAgentForREGNFragment();
            case R.layout.fragment_reward_point:
                return new RewardPointFragment();
            case R.layout.fragment_membership_info:
                return new MembershipInfoFragment();
            case R.layout.fragment_bank_setting:
                return new BankSettingFragment();
            case R.layout.fragment_new_menu_listing:
                return new NewMenuListingFragment();
            // The document selection key and the three numbered form keys each build a distinct
            // class. Nothing here links them, so the step order is decided by whichever key the
            // caller passes next.
            case R.layout.fragment_customer_regn_document_selection:
                return new CustomerREGNDocumentSelection();
            case R.layout.fragment_customer_regn_form_one:
                return new CustomerREGNFormOne();
            case R.layout.fragment_customer_regn_form_two:
                return new CustomerREGNFormTwo();
            case R.layout.fragment_customer_regn_form_three:
                return new CustomerREGNFormThree();
            case R.layout.fragment_previlage_confirm:
                return new PrevilageCardConfirmFragment();
            case R.layout.fragment_language:
                return new LanguageFragment();
            // The five movie keys build five different classes. fragment_movie_ticket builds
            // MovieDatePickerFragment and fragment_movie_web builds HallInWebViewFragment, so the
            // layout name is no guide to the class.
            case R.layout.fragment_movie_details_new:
                return new MovieDetailFragment();
            case R.layout.fragment_movie_home:
                return new MovieHomeFragment();
            case R.layout.fragment_movie_ticket:
                return new MovieDatePickerFragment();
            case R.layout.fragment_movie_web:
                return new HallInWebViewFragment();
            case R.layout.fragment_movie_invoice:
                return new MovieInvoiceFragment();
            // Only the flight search key is here; the other airline keys (details, passenger,
            // booking, receipt and change requests) sit much lower in the switch.
            case R.layout.fragment_flight_home:
                return new FlightSearchHomeFragment();
            // The plain bank deposit key builds the regular deposit class, and
            // fragment_transfer_to_bank builds the instant deposit class. A third deposit key,
            // fragment_bank_deposit_via_send_money, builds BankDepositFromSendMoneyFragment near
            // the end.
            case R.layout.fragment_bank_deposit:
                return new RegularBankDepositFragment();
            case R.layout.fragment_transfer_to_bank:
                return new InstantDepositBankFragment();
            case R.layout.fragment_manakamana_ticket:
                return new ManakamanaTicketFragment();
            // Two similarly named listing keys exist. government_payment_listing_fragment here
            // builds NewGovernmentPaymentListingFragment, while
            // fragment_government_payment_listing below builds GovernmentPaymentListingFragment,
            // so the word order of the resource name picks the class.
            case R.layout.government_payment_listing_fragment:
                return new NewGovernmentPaymentListingFragment();
            case R.layout.fragment_chandragiri_ticket:
                return new ChandragiriTicketFragment();
            case R.layout.send_money_edit_details_fragment:
                return new SendMoneyEditDetailsFragment();
            case R.layout.fragment_onestep_verification:
                return new OneStepVerificationFragment();
            case R.layout.fragment_validate_customer:
                return new ValidateCustomerForREGNFragment();
            // The pay money keys from here to the transaction details case build classes from the
            // payMoneyNewDesign package, interleaved with deals keys. The control number and
            // cheque screens of the same package are reached only through fragment_pay_money_remit
            // and fragment_gme_pay_cheque_details later on.
            case R.layout.fragment_money_receiver_details_fragment:
                return new PayMoneyReceiverDetailsFragment();
            case R.layout.fragment_pay_id_details:
                return new PayMoneyIdFragment();
            case R.layout.fragment_receiver_id_details_fragment:
                return new ReceiverIdDetailsFragment();
            // fragment_pay_with_qr_or_manually builds a class from the deals package, although it
            // sits among the pay money keys.
            case R.layout.fragment_pay_with_qr_or_manually:
                return new FragmentPayWithQRFromDeals();
            case R.layout.fragment_pay_basic_details:
                return new BasicDetailsFragment();
            case R.layout.fragment_pay_review_details:
                return new ReviewDetailsFragment();
            case R.layout.fragment_particular_deals_from_particular_merchant:
                return new ParticularDealsFromParticularMerchantFragment();
            case R.layout.fragment_pay_transaction_details:
                return new TransactionDetailFragment();
            case R.layout.fragment_start_merchant_payment_from_deals:
                return new FragmentStartPaymentToMerchantFromDeals();
            // MerchantPaymentFragment comes from the qrTab subpackage of this package, so unlike
            // QrTransactionSelectFragment above it needs its own import.
            case R.layout.fragment_merchant_payment:
                return new MerchantPaymentFragment();
            // Bank balance and bank mini statement keys build classes from the banking package.
            // They are distinct from the wallet mini statement constant above, which maps to
            // WalletFragmentV2.
            case R.layout.fragment_bank_balance:
                return new BankBalanceCheckFragment();
            case R.layout.fragment_bank_ministatement:
                return new BankMiniStatementFragment();
            // The EPS payment key and the government listing key build classes from the eps
            // package, while the provider list and user input keys that follow build classes from
            // governmentPayment.
            case R.layout.fragment_eps_payment:
                return new EPSPaymentFragment();
            case R.layout.fragment_government_payment_listing:
                return new GovernmentPaymentListingFragment();
            case R.layout.fragment_government_payment_provider_list:
                return new GovernmentProviderListFragment();
            case R.layout.fragment_government_payment_user_input:
                return new GovernmentPaymentUserInputFragment();
            // The water payment container key builds a listing class, and the two user input keys
            // after it build one class each from the khanepaani and diyalokhanepani packages.
            case R.layout.fragment_khanepani_container:
                return new KhanepaniListingFragment();
            case R.layout.fragment_khanepani_user_input:
                return new KhanepaniUserInputFragment();
            case R.layout.fragment_diyalo_khanepani_user_input:
                return new DiyaloKhanepaniUserInputFragment();
            case R.layout.fragment_electricity_user_input:
                return new ElectricityUserInputFragment();
            // The insurance listing key and the detail and input keys that follow each build a
            // class from its own subpackage, so adding one means adding both an import above and a
            // case here.
            case R.layout.insurance_premium_listing:
                return new InsurancePaymentListingFragment();
            case R.layout.fragment_surya_insurance_user_input:
                return new SuryaInsuranceUserInputFragment();
            case R.layout.fragment_jyoti_insurance_user_input:
                return new JyotiInsuranceUserInputFragment();
            // fragment_my_life_insureance keeps the resource's own spelling. It builds
            // MyInsuranceFragment from the insurance package, not from the InsurancePremium
            // package used by its neighbours.
            case R.layout.fragment_my_life_insureance:
                return new MyInsuranceFragment();
            case R.layout.fragment_premier_insurance_details:
                return new PremierInsuranceBillDetailsFragment();
            case R.layout.fragment_sagarmatha_details:
                return new SagarmathaInsuranceDetailFragment();
            case R.layout.fragment_nepal_life_insurance_details:
                return new NepalLifeInsuranceDetailFragment();
            case R.layout.fragment_ajod_details:
                return new AjodInsuranceDetailFragment();
            case R.layout.fragment_nlg_insurance_details:
                return new NLGInsuranceDetailFragment();
            case R.layout.fragment_reliable_details:
                return new ReliableInsuranceDetailFragment();
            // The cable car container key builds CableCarListing, while the ticket class from the
            // same feature package is reached through an earlier key.
            case R.layout.fragment_cablecar_container:
                return new CableCarListing();
            // The TV listing key is followed by one key per TV provider class. Two of these keys
            // split one provider into an input class and a confirm class, each reached by its own
            // key.
            case R.layout.fragment_tvcable_listing:
                return new TVCableListingFragment();
            case R.layout.fragment_sim_tv:
                return new SimTVFragment();
            case R.layout.fragment_traffic_fine_payment_form:
                return new TrafficFinePaymentFormFragment();
            case R.layout.fragment_merotv_user_input:
                return new MeroTvUserInputFragment();
            case R.layout.fragment_merotv_confirm:
                return new MeroTvPaymentConfirmFragment();
            case R.layout.fragment_dish_home:
                return new DishHomeFragment();
            case R.layout.fragment_sky_tv:
                return new SkyTvUserInputFragment();
            case R.layout.fragment_net_tv_bill_fetch:
                return new NetTvBillFetchFragment();
            case R.layout.fragment_prabhu_tv_home:
                return new PrabhuTvHomeFragment();
            case R.layout.fragment_clear_tv:
                return new ClearTVFragment();
            // The internet provider keys from here onward each build one class. One provider
            // further down this run also has separate input and confirm keys, and two more
            // internet keys sit near the end of the switch.
            case R.layout.fragment_reliant_internet:
                return new ReliantInternetFragment();
            case R.layout.fragment_palsnet_user_input:
                return new PalsnetUserInputFragment();
            case R.layout.fragment_loop_internet:
                return new LoopInternetFragment();
            case R.layout.fragment_subisu:
                return new SubisuFragment();
            case R.layout.fragment_fiber_world_communication_user_input:
                return new FiberWorldCommunicationUserInputFragment();
            case R.layout.fragment_virtual_net:
                return new VirtualNetBillPaymentFragment();
            case R.layout.fragment_classic_tech_username_input:
                return new ClassicTechUserInputFragment();
            case R.layout.fragment_arrownet:
                return new ArrowNetUserInputFragment();
            case R.layout.fragment_worldlink:
                return new WorldLinkUserInputFragment();
            case R.layout.fragment_pokhara_net:
                return new PokharaNetFragment();
            case R.layout.fragment_techminds:
                return new TechmindsUserInputFragment();
            case R.layout.fragment_websurfer_user_input:
                return new WebsurferUserInputFragment();
            case R.layout.fragment_nt_fiber:
                return new NTFiberFragment();
            // The form-based internet key builds FormBaseInternetPayment from a separate
            // InternetPayment package, rather than from the internet package used by its
            // neighbours.
            case R.layout.fragment_form_based_internet_payment:
                return new FormBaseInternetPayment();
            case R.layout.fragment_credit_card_user_input:
                return new CreditCardUserInputFragment();
            // Both new receiver id keys build classes from payMoneyNewDesign, even though they sit
            // between internet and airline keys.
            case R.layout.fragment_new_receiver_id_details_fragment:
                return new NewReceiverIdDetailsFragment();
            case R.layout.fragment_new_gme_pay_receiver_id_details_fragment:
                return new GmePayNewRecieverIdDetailsFragment();
            case R.layout.fragment_vianet:
                return new VianetUserInputFragment();
            case R.layout.fragment_vianet_confirm:
                return new VianetConfirmFragment();
            case R.layout.fragment_hons:
                return new HonsBillPaymentFragment();
            case R.layout.fragment_flight_details:
                return new AirlineFlightDetails();
            case R.layout.fragment_airline_ticket_details:
                return new AirlinePassengerDetailsPreviewFragment();
            // fragment_request_for_change builds AirlineTicketCancellation from the
            // ticketcancellation subpackage. It is the one airline case whose class lives outside
            // the airline fragment subpackage.
            case R.layout.fragment_request_for_change:
                return new AirlineTicketCancellation();
            case R.layout.fragment_passenger_detail:
                return new PassengerDetailFragment();
            case R.layout.fragment_flight_booking_details:
                return new AirlineTripBooking();
            case R.layout.fragment_generic_merchant:
                return new GenericMerchantPayMapHolderFragment();
            // Four EMI provider keys sit in this stretch, with two unrelated keys among them; the
            // EMI listing key appears later under fragment_emi_payment_listing.
            case R.layout.fragment_hulas_emi_payment:
                return new HulasEMIPaymentFragment();
            case R.layout.fragment_ecommerce:
                return new EcommerceFragment();
            // The merchant cash-in key builds a class from the same cashin package as the plain
            // cash-in key near the top.
            case R.layout.fragment_merchant_cash_in:
                return new MerchantCashInFragment();
            case R.layout.fragment_maw_emi_payment:
                return new MAWEMIPaymentFragment();
            case R.layout.fragment_honda_emi:
                return new HondaEMIPaymentFragment();
            case R.layout.fragment_jagadamba_emi_payment:
                return new JagadambaEMIPaymentFragment();
            case R.layout.fragment_metrolink_tv:
                return new MetrolinkTvFragment();
            case R.layout.fragment_governement_services_user_input:
                return new GovernmentServiceUserInputFragment();
            // The four transactionhistory_ keys build classes from the transaction history tab
            // package; its DateRangePickerFragment is the one the import names.
            case R.layout.transactionhistory_fragment_date_range_picker:
                return new DateRangePickerFragment();
            case R.layout.transactionhistory_fragment_transaction_report:
                return new FragmentTransactionReport();
            case R.layout.transactionhistory_fragment_transaction_history_list:
                return new TransactionHistoryListFragment();
            case R.layout.transactionhistory_fragment_transaction_history_detail:
                return new TransactionHistoryDetailFragment();
            // A second class named DateRangePickerFragment exists in the paperlessdocument
            // package, so it is written with its full name here to avoid clashing with the
            // imported one. The two date range layouts therefore build different classes.
            case R.layout.fragment_date_range_picker:
                return new com.velvivan.imepaymerchant.features.paperlessdocument.DateRangePickerFragment();
            case R.layout.fragment_select_source_money:
                return new SelectSourceMoneyFragment();
            case R.layout.fragment_ticket_grouping:
                return new TicketsGroupingFragment();
            case R.layout.fragment_broker_payment_user_input:
                return new BrokerPaymentUserInputFragment();
            case R.layout.fragment_emi_payment_listing:
                return new EMIPaymentListingFragment();
            // The security key and the MPIN, change PIN and security question keys after it each
            // build a separate class.
            case R.layout.fragment_security:
                return new SecurityFragment();
            case R.layout.fragment_mpin:
                return new MPINFragment();
            // This is the second key for ChangePinFragment, and neither case passes arguments, so
            // any change to how that class sets itself up affects both entry points alike.
            case R.layout.fragment_change_pin:
                return new ChangePinFragment();
            case R.layout.fragment_security_question:
                return new SetSecurityQuestionFragment();
            case R.layout.fragment_demat_listing:
                return new DematListingFragment();
            // The three bank link keys build the options, link and OTP classes of the linkbank
            // package; the unlinked bank list from the same package is reached through
            // fragment_unlinked_bank_list near the end.
            case R.layout.fragment_bank_link_options:
                return new BankLinkOptionsFragment();
            case R.layout.fragment_link_bank_account:
                return new BankLinkFragment();
            case R.layout.fragment_otp_bank_link:
                return new OTPBankLinkFragment();
            case R.layout.fragment_wimax:
                return new WimaxFragment();
            case R.layout.fragment_prabhh_internet_home:
                return new PrabhuInternetHomeFragment();
            // The customer detail and agent detail keys build classes from mycustomers and
            // myagents; the agent detail class lives in a subpackage named mycustomerdetail under
            // myagents, as its import shows.
            case R.layout.fragment_my_customer_detail:
                return new MyCustomerDetailFragment();
            case R.layout.fragment_my_agent_detail:
                return new MyAgentDetailFragment();
            case R.layout.fragment_my_agent_listing:
                return new MyAgentListingFragment();
            case R.layout.fragment_my_qr_code:
                return new MyQrCodeFragment();
            case R.layout.fragment_bank_deposit_via_send_money:
                return new BankDepositFromSendMoneyFragment();
            case R.layout.fragment_data_voice_pack_form: //data and voice package
                return new DataVoicePackageFormFragment();
            // This key and the choose receiver and choose sender keys just below build classes
            // from the sendMoenyNewUIMock package, spelled that way; the sender details key near
            // the end builds one more class from it.
            case R.layout.fragment_add_new_sender_receiver:
                return new AddNewSenderReceiverFragment();
            // The after-scan tab key and the mobile number tab key further down both build classes
            // from sendMoney.tabFragment.
            case R.layout.fragment_afterqrscan_fragment_tab:
                return new AfterQrScanFragmentTab();
            case R.layout.fragment_check_old_pin:
                return new CheckOldPINFragment();
            case R.layout.fragment_choose_receiver:
                return new ChooseReceiverFragment();
            case R.layout.fragment_choose_sender:
                return new ChooseSenderFragment();
            case R.layout.fragment_edit_send_money:
                return new EditSendMoneyFragment();
            case R.layout.fragment_edit_send_money_review_details:
                return new EditSendMoneyReviewDetailsFragment();
            case R.layout.fragment_flight_reciept:
                return new AirlineFlightReceipt();
            case R.layout.fragment_gme_pay_cheque_details:
                return new GmePayChequeDetailsFragment();
            case R.layout.fragment_landline:
                return new LandlineFragment();
            case R.layout.fragment_mobile_number_tab:
                return new MobileNumberTab();
            case R.layout.fragment_nchl:
                return new NCHLFragment();
            // A block is used because every case shares the switch's scope; without braces the
            // fragment and bundle locals would be visible to, and could clash with, any later case
            // that declares the same names.
            case R.layout.fragment_nearest_agent_viewer:
            {
                // show the ten nearest agents
                NearestAgentViewerFragment fragment = new NearestAgentViewerFragment();
                // This is the only case that fills a fragment's arguments; every other key returns
                // a fragment with no arguments set by this method. The count travels as an int
                // under the key num_of_agent. Setting it here, before the caller attaches the
                // fragment, keeps to the Android rule that setArguments may not be called once the
                // fragment's state is saved.
                Bundle bundle = new Bundle();
                bundle.putInt("num_of_agent", 10);
                fragment.setArguments(bundle);
                return fragment;
            }
            // fragment_pay_money_remit builds ControlNumberFragment, so a caller wanting the
            // control number step passes this remit layout id.
            case R.layout.fragment_pay_money_remit:
                return new ControlNumberFragment();
            case R.layout.fragment_restaurant:
                return new RestaurantFragmentMapHolder();
            // The send money options key builds SendMoneyViaBankDepositFragment rather than a
            // class named after the layout.
            case R.layout.fragment_send_money_options:
                return new SendMoneyViaBankDepositFragment();
            case R.layout.fragment_sender_details:
                return new SenderDetailsFragment();
            case R.layout.fragment_unlinked_bank_list:
                return new UnlinkedBankListFragment();
            // Eligible and ineligible wallet upgrade keys build separate classes, so the caller
            // picks the screen by choosing the key.
            case R.layout.fragment_upgrade_your_wallet_eligible:
                return new UpgradeWalletEligibleFragment();
            case R.layout.fragment_upgrade_your_wallet_ineligible:
                return new UpgradeWalletIneligibleFragment();
            case R.layout.fragment_withdraw_money:
                return new WithdrawMoney();
            case R.layout.fragment_cancel_send_money:
                return new CancelSendMoneyFragment();
            // The card list key builds a class from addbalance.card, next to the bank list and
            // bank option keys of the same addbalance package above.
            case R.layout.fragment_card_list:
                return new CardListFragment();
            // The directions key builds AgentDistanceLocatorFragment from addbalance, a package
            // apart from the agentLocator and nearestAgentViewer packages used by the other agent
            // keys.
            case R.layout.fragment_direction_to_nearest_agent:
                return new AgentDistanceLocatorFragment();
        }
        // Reached only when no label matches, for example an id that is neither one of these
        // layout ids nor one of the two wallet constants; the caller gets null rather than an
        // exception.
        return null;
    }
}
