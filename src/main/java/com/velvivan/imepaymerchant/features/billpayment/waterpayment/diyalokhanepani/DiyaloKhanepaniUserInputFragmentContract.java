/*
 * Declares what a water-bill user-input screen and its presenter need from each other, for three
 * providers: Diyalo, Hetauda and HeartSun. The nested presenter interface lists the requests: bill
 * lookups, the branch list, cashback info, detail inserts and the payment. The outer interface
 * lists the results the fragment receives back. Lookup results arrive as raw response strings with
 * a success flag, while branches and cashback arrive as typed models.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunDetailInsertEntity;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaDetailInsertEntity;

import java.util.List;

public interface DiyaloKhanepaniUserInputFragmentContract extends BaseFragmentContract {

  interface DiyaloKhanepaniUserInputFragmentPresenterInterface extends BasePresenterInterface {

    /**
     * All ten arguments are positional, and nine of them are Strings, so every call site must keep
     * this exact order. responseJson carries the raw lookup response that the payment is based on.
     */
    void performDiyaloKhanepaniPaymentTransaction(String responseJson, String amount, boolean isH2OResponse, String customerId, String customerName, String customerMobileNumber, String merchantCode, String apiUserName, String counterName, String walletPin);

    /**
     * Only the Diyalo lookup takes a fourth argument. The Hetauda and HeartSun lookups take three.
     */
    void getDiyaloKhanepaniBillRecords(String apiUserName, String customerCode, String product, String destinationCode);

    void getHetaudaKhanepaniBillRecords(String apiUserName, String customerCode, String product);

    void getHeartSunKhanepaniBillRecords(String userMsisdn, String customerCode, String counterCode);

    void getDiyaloKhanepaniBranchesFromNetwork();

    /**
     * The amount and the destination code are passed as Strings alongside the wallet PIN.
     */
    void getDiyaloKhanepaniCashBackInfo(String pin, String amount, String destinationCode);

    /**
     * Each insert takes the provider's own entity type, plus the wallet PIN and the merchant code.
     */
    void insertHetudaSunDetails(HetaudaDetailInsertEntity hetaudaDetailInsertEntity,String walletPin, String merchantCode);

    void insertHeartSunDetails(HeartSunDetailInsertEntity heartSunDetailInsertEntity,String walletPin, String merchantCode);
  }

  /**
   * The single boolean lets one method report both outcomes. response holds the raw reply either
   * way.
   */
  void navigateToConfirmHetaudaKhanepaniScreen(String response, boolean wasSuccessful);

  void navigateToConfirmHeartSunKhanepaniScreen(String response,boolean wasSuccessful);

  /**
   * Only the Diyalo confirm screen also receives a counter.
   */
  void navigateToConfirmDiyaloKhanepaniScreen(String response, boolean wasSuccessful, String counter);

  /**
   * Receives only the transaction id, as a String.
   */
  void onDiyaloPaymentTransactionComplete(String transactionId);

  void onGettingDiyaloKhanepaniBranchesFromNetwork(List<DiyaloKhanepaniBranchResponse> diyaloKhanepaniBranchResponseList);

  void onGettingDiyaloCashBackInfo(CashBackInfoResponse cashBackInfoResponse);

}
