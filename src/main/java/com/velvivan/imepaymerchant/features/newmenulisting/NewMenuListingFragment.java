/*
 * Builds the list of sub-menu entries for a parent menu code taken from the fragment's request
 * bundle and shows them in a vertical RecyclerView. Entries come from the agent-menu DAO in
 * MyRoomDatabase, plus a few fixed entries. onViewCreated binds views, fills the list through
 * prepareData, then attaches the adapter through init. A tap comes back through onItemPicked.
 * Three fixed values are handled directly, the upload entry first checks storage and camera
 * permissions, and every other value is mapped to a layout id by IconMapper, with an update prompt
 * when no mapping exists.
 */
package com.velvivan.imepaymerchant.features.newmenulisting;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.features.nearex.NearXHandler;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the adapter's click listener and as the note dialog's callback target.
 */
public class NewMenuListingFragment extends BaseTransactionWithLaterPinRequestFragment implements NewMenuListingRecyclerViewAdapter.GenericRvItemClickListener, GenericNoteDialog.GenericNoteInterface
{
    private static final String TAG = "NewMenuListingFrag";

    /**
     * Bound by ButterKnife in onViewCreated, so it is null before that call.
     */
    @BindView(R.id.rvNewMenuListing)
    RecyclerView recyclerView;

    /**
     * prepareData only appends to this list and never clears it; the adapter receives this same
     * list object.
     */
    private List<GenericRecyclerViewModel> data = new ArrayList<>();

    private Toolbar toolbar;
    private ImageView infoIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_menu_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before init, which uses recyclerView.
        ButterKnife.bind(this, view);

        // Fills data before init so the adapter is created with the complete list.
        prepareData();
        init();
    }

    private void init() {
        NewMenuListingRecyclerViewAdapter adapter = new NewMenuListingRecyclerViewAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    private void prepareData() {
        // With no bundle or no "menuCode" key, menuCode is "". No case in the switch matches "",
        // so the list stays empty.
        Bundle b = getDataAssociatedWithRequestedFragment();
        List<SubMenuItem> res;
        final String menuCode ;
        if(b != null) {
            menuCode = b.getString("menuCode", "");
        } else {
            menuCode = "";
        }

        MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                getIfSubMenuExists(menuCode);
        // res holds every sub-menu stored under this main menu id; several cases below filter it
        // or ignore it.
        res = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                getAllSubMenuByMainMenuId(menuCode);

        // Each case adds entries in a fixed order, and that order is the on-screen order; a code
        // with no case leaves the list empty.
        switch (menuCode) {


            // The order here is SMONEY and CSMONEY taken from res, with EDITM, PMONEY, GMER and
            // UPLOAD placed around them when the DAO reports them present. For example, if res
            // holds CSMONEY and SMONEY and only PMONEY exists in the table, the list is SMONEY,
            // PMONEY, CSMONEY.
            case "1": {
                for (int i=0; i < res.size(); i++) {
                    // Matching ignores case, and every matching row is added, so a repeated id in
                    // res appears more than once.
                    if (res.get(i).getSubMenuId().equalsIgnoreCase("SMONEY")) {
                        Log.d("NewMenuListingFragment", "subMenuId: " + res.get(i).getSubMenuId());

                        data.add(new GenericRecyclerViewModel(res.get(i).getSubMenuName()
                                , res.get(i).getSubMenuId()
                                , "" + IconMapper.getUtilityIconFromSubMenu(res.get(i).getSubMenuId())
                                , IconMapper.getSubMenuDescription(res.get(i).getSubMenuId())
                                , ""));
                    }
                }

                // These four lookups are not limited to res; a count above zero from
                // getIfSubMenuExists adds the entry, with its name read from the DAO by id.
                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("EDITM") > 0) {
                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("EDITM")
                            , "EDITM"
                            , "" + IconMapper.getUtilityIconFromSubMenu("EDITM")
                            , IconMapper.getSubMenuDescription("EDITM")
                            , ""));
                }

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("PMONEY") > 0) {
                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("PMONEY")
                            , "PMONEY"
                            , "" + IconMapper.getUtilityIconFromSubMenu("PMONEY")
                            , IconMapper.getSubMenuDescription("PMONEY")
                            , ""));
                }

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("GMER") > 0) {
                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("GMER")
                            , "GMER"
                            , "" + IconMapper.getUtilityIconFromSubMenu("GMER")
                            , IconMapper.getSubMenuDescription("GMER")
                            , ""));
                }

                for (int i=0; i < res.size(); i++) {
                    if (res.get(i).getSubMenuId().equalsIgnoreCase("CSMONEY")) {
                        data.add(new GenericRecyclerViewModel(res.get(i).getSubMenuName()
                                , res.get(i).getSubMenuId()
                                , "" + IconMapper.getUtilityIconFromSubMenu(res.get(i).getSubMenuId())
                                , IconMapper.getSubMenuDescription(res.get(i).getSubMenuId())
                                , ""));
                    }
                }

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("UPLOAD") > 0) {
                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("UPLOAD")
                            , "UPLOAD"
                            , "" + IconMapper.getUtilityIconFromSubMenu("UPLOAD")
                            , IconMapper.getSubMenuDescription("UPLOAD")
                            , ""));
                }

                // Sets the toolbar icon for this menu's module; not every case below does this.
                setToolbarIconWithRespective(Constants.URLMODULE.MONEY_TRANSFER, true);
            }
            break;


            // Adds every sub-menu in res in stored order, except that the agent-registration entry
            // is added only when the stored "userWalletType" equals "106", ignoring case.
            case "9": {

                for (int i=0; i < res.size(); i++) {
                    if (res.get(i).getSubMenuId().equalsIgnoreCase(Constants.USER_REGISTRATION_ENUM.AGENT_REGISTRATION.toString())) {
                        String value = IMEPAYApplication.getStorage().getString("userWalletType", "");
                        // Throws NullPointerException if storage returns null despite the ""
                        // default.
                        Objects.requireNonNull(value);
                        if (value.equalsIgnoreCase("106")) {

                            data.add(new GenericRecyclerViewModel(res.get(i).getSubMenuName()
                                    , res.get(i).getSubMenuId()
                                    , "" + IconMapper.getUtilityIconFromSubMenu(res.get(i).getSubMenuId())
                                    , IconMapper.getSubMenuDescription(res.get(i).getSubMenuId())
                                    , ""));
                        }

                    } else {

                        data.add(new GenericRecyclerViewModel(res.get(i).getSubMenuName()
                                , res.get(i).getSubMenuId()
                                , "" + IconMapper.getUtilityIconFromSubMenu(res.get(i).getSubMenuId())
                                , IconMapper.getSubMenuDescription(res.get(i).getSubMenuId())
                                , ""));
                    }
                }

            }
            break;

            // The card entry depends only on the POS enable flag, not on the database. The two
            // wallet entries keep their own ids as values but take their icons from the keys
            // "cash_in_ime_wallet" and "marchant_cash_in_ime_wallet".
            case "ADD_MONEY_HOME": {

                if(IMEPAYApplication.getPOSEnableStatus()) {

                    // Its value "cash_in_paisa_card" is routed directly in onItemPicked. The third
                    // argument is an icon resource id turned into a decimal string, which the
                    // adapter turns back into an int with Integer.parseInt.
                    data.add(new GenericRecyclerViewModel("IME Paisa Card", "cash_in_paisa_card",
                            "" + IconMapper.getUtilityIconFromSubMenu("cash_in_paisa_card"),
                            "Cash into your customer\u2019s card"
                            , ""));
                }

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("LMTOW") > 0) {

                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("LMTOW")
                            , "LMTOW"
                            , "" + IconMapper.getUtilityIconFromSubMenu("cash_in_ime_wallet")
                            , IconMapper.getSubMenuDescription("LMTOW")
                            , ""));
                }

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("LMTOMW") > 0) {

                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("LMTOMW")
                            , "LMTOMW"
                            , "" + IconMapper.getUtilityIconFromSubMenu("marchant_cash_in_ime_wallet")
                            , IconMapper.getSubMenuDescription("LMTOMW")
                            , ""));
                }

                setToolbarIconWithRespective(Constants.URLMODULE.CASH_IN, true);
            }
            break;


            // Both entries are always added and are not checked against the database. Their values
            // are routed directly in onItemPicked, and the card entry reuses the cash-in card
            // icon.
            case "CASH_OUT": {

                data.add(new GenericRecyclerViewModel("IME Paisa Card", "cash_out_paisa_card",
                        "" + IconMapper.getUtilityIconFromSubMenu("cash_in_paisa_card"),
                        "Cash out from customer card"
                        , ""));

                data.add(new GenericRecyclerViewModel("IME Pay Wallet", "cash_out_ime_wallet",
                        "" + IconMapper.getUtilityIconFromSubMenu("cash_in_ime_wallet"),
                        "Cash out from customer wallet"
                        , ""));

                setToolbarIconWithRespective(Constants.URLMODULE.CASH_OUT, true);
            }
            break;

            // Only database-present entries are listed here, and no toolbar icon is set.
            case "WITHDRAW_MONEY_HOME": {

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("PMONEY") > 0) {

                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("PMONEY")
                            , "PMONEY"
                            , "" + IconMapper.getUtilityIconFromSubMenu("PMONEY")
                            , IconMapper.getSubMenuDescription("PMONEY")
                            , ""));
                }

                if (MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                        getIfSubMenuExists("OFFNET") > 0) {

                    data.add(new GenericRecyclerViewModel(MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().
                            getSubMenuNameById("OFFNET")
                            , "OFFNET"
                            , "" + IconMapper.getUtilityIconFromSubMenu("OFFNET")
                            , IconMapper.getSubMenuDescription("OFFNET")
                            , ""));
                }

            }
            break;
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel item) {

        System.out.println("item id: " + item.getView() +" " + item.getValue());

        // The three fixed values are matched first; any other value, including every database id,
        // falls to the default branch.
        switch (item.getValue()) {
            case "cash_in_paisa_card": {

                Bundle bundle = new Bundle();
                // Tells the cash-in screen to run in card mode instead of its other mode.
                bundle.putBoolean("isPaisaCard", true);

                requestFragmentInNewActivity(R.layout.fragment_cash_in, "IME Paisa Card", bundle);
            }
            break;

            case "cash_out_paisa_card": {

                // Card cash-out opens no fragment here; it hands the current activity to
                // NearXHandler.
                new NearXHandler().performCashOut(getActivity());

            }
            break;

            case "cash_out_ime_wallet": {

                // Wallet cash-out opens the QR code screen, titled through FragmentTitleMapper,
                // with no bundle.
                requestFragmentInNewActivity(R.layout.fragment_my_qr_code, FragmentTitleMapper.getFragmentName(R.layout.fragment_my_qr_code), null);

            }
            break;

            default: {

                // -1 means this app version has no screen for the item
                if (IconMapper.getFragmentLayoutIdFromIconCode(item.getValue()) != -1) {
                    // Codes that need extra arguments or a different title get their own case; any
                    // other mapped code opens with the entry's own name and no bundle.
                    switch (item.getValue()) {
                        case "PMONEY": {
                            Bundle bundle = new Bundle();
                            // PMONEY and GMER can map to the same kind of screen, so "payType"
                            // ("pay" or "gme") tells the target which flow to run.
                            bundle.putString("payType", "pay");
                            requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(item.getValue()),
                                    item.getView(), bundle);
                        }
                        break;

                        case "GMER": {
                            Bundle bundle = new Bundle();
                            bundle.putString("payType", "gme");
                            // GMER takes its title from a string resource instead of the database
                            // name shown in the list.
                            requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(item.getValue()),
                                    getString(R.string.gmepay), bundle);
                        }
                        break;

                        case "EDITM": {
                            Bundle bundle = new Bundle();
                            // "operationType" set to "edit" sends the mapped screen into its edit
                            // mode.
                            bundle.putString("operationType", "edit");
                            requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(item.getValue()),
                                    getString(R.string.title_edit_send_money),
                                    bundle);
                        }
                        break;

                        case "UPLOAD": {
                            // All three permissions must already be granted. Otherwise this tap
                            // only requests them and opens nothing. When they are granted, the
                            // fixed upload layout is opened instead of the mapped id.
                            if (checkPermission()) {
                                requestFragmentInNewActivity(R.layout.fragment_upload_documents, FragmentTitleMapper.getFragmentName(R.layout.fragment_upload_documents), null);
                            } else {
                                requestPermission();
                            }
                        }
                        break;

                        default: {
                            // The list title becomes the screen title.
                            requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(item.getValue()),
                                    item.getView(), null);
                        }
                        break;
                    }
                } else {
                    showUpdateDialog();
                }
            }
            break;
        }
    }

    /**
     * The positive action opens this app's store listing through a market: URI. If no installed
     * app handles that scheme, ActivityNotFoundException is caught and the same listing is opened
     * as a web address instead.
     */
    private void showUpdateDialog() {
        GenericNoteDialog noteDialog = new GenericNoteDialog();
        noteDialog.setDialogInformation(getString(R.string.update_app), getString(R.string.inorder_to_use_this_feature), (response, target) -> {
            Objects.requireNonNull(getActivity());
            final String appPackageName = getActivity().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        Objects.requireNonNull(getActivity());
        // Throws if the fragment is no longer attached to an activity.
        noteDialog.show(getActivity().getSupportFragmentManager(), "Generic Dialog");
    }

    @Override
    public void onGenericDialogDismissWithPositiveAction(String response, String target) {
        Objects.requireNonNull(getActivity());
        getActivity().finish();
    }

    @Override
    public void onPinReceivedSuccessfully()
    {
        // This screen only lists operations and requires no pin, so this overridden method is empty
    }

    /**
     * Returns true only when read storage, write storage and camera are all granted; each is
     * checked against the application context.
     */
    private boolean checkPermission() {
        int result1 = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), WRITE_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), CAMERA);
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Requests all three together under request code 111; the result goes to the host
        // activity's permission callback.
        ActivityCompat.requestPermissions(getActivity(), new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA}, 111);
    }

}
