package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab;

import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletTabPinFragment;

/**
 * PIN entry shown over the transaction history list before its first fetch. It is added to the
 * list fragment's child fragment manager, so the entered PIN goes to that parent fragment through
 * PinRecieverListener, the way the wallet tab's PIN fragment does.
 */
public class PINRequestForTransactionHistory extends WalletTabPinFragment {

    /**
     * Puts the focus on the PIN field and brings up the keyboard for it.
     */
    public void focusOnEditText() {
        setKeyboardVisibility(true);
    }
}
