package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunDetailInsertEntity;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaDetailInsertEntity;

import java.util.List;

/**
 * View side of the user-input screen. The nested interface is the presenter the view calls.
 */
public interface DiyaloKhanepaniUserInputFragmentContract extends BaseFragmentContract {

  interface DiyaloKhanepaniUserInputFragmentPresenterInterface extends BasePresenterInterface {

    /**
     * Amounts travel as strings, so formatting and parsing are left to the caller and the
     * implementation.
     */
    void performDiyaloKhanepaniPaymentTransaction(String customerCode, String billAmount, boolean isDueBill, String fine, String discount, String totalAmount, String senderMobileNo, String mpin, String customerCode1, String parsedPayload);

    /**
     * Only the Diyalo lookup takes a customer code. The Hetauda and HeartSun lookups take branch
     * code and mobile number only.
     */
    void getDiyaloKhanepaniBillRecords(String branchCode, String senderMobileNo, String customerCode, String parsedPayload);

    void getHetaudaKhanepaniBillRecords(String branchCode, String senderMobileNo, String parsedPayload);

    void getHeartSunKhanepaniBillRecords(String branchCode, String senderMobileNo, String parsedPayload);

    void getDiyaloKhanepaniBranchesFromNetwork();

    void getDiyaloKhanepaniCashBackInfo(String senderMobileNo, String amount, String cashBackParsedPayload);

    void insertHetudaSunDetails(HetaudaDetailInsertEntity hetaudaDetailInsertEntity,String senderMobileNo, String hetaudaDetailParsedPayload);

    void insertHeartSunDetails(HeartSunDetailInsertEntity heartSunDetailInsertEntity,String senderMobileNo, String heartSunDetailInsertParaePayload);
  }

  void navigateToConfirmHetaudaKhanepaniScreen(String customerCode, boolean hetaudaBillList);

  void navigateToConfirmHeartSunKhanepaniScreen(String customerCode,boolean diyaloBillList);

  /**
   * Only the Diyalo confirm screen also receives a billCycleId.
   */
  void navigateToConfirmDiyaloKhanepaniScreen(String customerCode, boolean diyaloBillList, String billCycleId);

  void onDiyaloPaymentTransactionComplete(String referenceId);

  void onGettingDiyaloKhanepaniBranchesFromNetwork(List<DiyaloKhanepaniBranchResponse> diyaloKhanepaniBranchResponseList);

  void onGettingDiyaloCashBackInfo(CashBackInfoResponse cashBackInfoResponse);

}
