package com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketDetailResponse;

/**
 * Callbacks the presenter invokes on the cancellation screen, plus the presenter side in the
 * nested interface.
 */
public interface TicketCancellationFragmentContract extends BaseFragmentContract {


  //To be implemented by fragment. Will be called by Presenter after attempting a transaction
  void ticketCancellationDetailConfirmationComplete(String msg);
  void ticketDetailRequestComplete(TicketDetailResponse response);
  void ticketCancellationRequestComplete();


  //To be implemented by presenter
  interface TicketCancellationPresenterInterface extends BasePresenterInterface{
     void getTicketCancellationDetails(String transactionId);
     /**
      * Takes ids as an array and no PIN, unlike the list-and-PIN call the screen makes on
      * AirlineFragmentPresenter.
      */
     void performTicketCancellation(String transactionId,String remarks, String [] airLineIds);
     void getTicketDetails();
  }

}
