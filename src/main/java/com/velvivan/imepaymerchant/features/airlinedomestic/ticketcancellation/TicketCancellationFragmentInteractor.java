/*
 * Declares the success callbacks a presenter receives for ticket cancellation details, ticket
 * details and a cancellation request. The nested gateway declares the posts that start those
 * requests, each one taking a transaction id and a PIN.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketDetailResponse;

public interface TicketCancellationFragmentInteractor extends BaseFragmentInteractor{
  void onTicketCancellationDetailSuccess(TicketCancellationDetailResponse response,String msg);
  void onTicketDetailSuccess(TicketDetailResponse res,String msg);
  void  onTicketCancellationRequestSuccess(String msg);


  interface TicketCancellationFragmentGateway extends PrivilegedGatewayInterface {
     void postDataForTicketCancellationDetail(String transactionId, String remarks, String pin);
     /**
      * Unlike the two other posts, this one also carries a passenger id and the selected airline
      * ids.
      */
     void postDataForTicketCancellationRequest(String transactionId, String remarks, String pin,String paxId,String [] airLineIds );
     void postDataForTicketDetail(String transactionId, String pin);

  }
}
