/*
 * Prints a customer receipt for a send or paid money transfer on a POS terminal's printer. The
 * constructor gets the printer device from the terminal and opens it. print checks the paper
 * status and, if paper is present, writes the receipt on a background thread. That thread uses one
 * shared Format whose align, bold and size parameters are changed before each piece of text. The
 * device is opened only in the constructor, and is closed at the end of each print run and by
 * close.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.Utils;

import android.content.Context;
import android.widget.Toast;

import com.cloudpos.DeviceException;
import com.cloudpos.POSTerminal;
import com.cloudpos.printer.Format;
import com.cloudpos.printer.PrinterDevice;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.ReceiptEntity;
import com.velvivan.imepaymerchant.views.utils.ConvertNumToWord;

public class POSPrinterHandler {

  /**
   * Used only to show the out-of-paper toast.
   */
  private Context mContext;
  private PrinterDevice printerDevice;
  /**
   * Package-private and replaced with a new Format on each print call that finds paper; the print
   * thread then mutates it step by step.
   */
  Format format;

  public POSPrinterHandler(Context context) {
    this.mContext = context;
    // The terminal is looked up with the application context, not the context
    // passed in; the passed context is only used for the toast.
    POSTerminal mPOSTerminal = POSTerminal
      .getInstance(IMEPAYApplication.getContext());
    printerDevice = (PrinterDevice) mPOSTerminal
      .getDevice("cloudpos.device.printer");
    try {
      // An open failure is only logged, so construction still completes with the device as
      // returned by getDevice.
      printerDevice.open();
    } catch (DeviceException e) {
      e.printStackTrace();
    }
  }

  /**
   * transactionType picks the wording through a case-sensitive contains("send"): "send" or
   * "resend" gives "Send Transaction Receipt", while "pay" or "Send" gives "Paid Transaction
   * Receipt".
   */
  public void print(final ReceiptEntity receiptEntity, final String transactionType) {

    try {
      // Status 0 shows a toast on the calling thread and 1 starts printing; any other value prints
      // nothing and shows nothing. Toast.makeText needs a thread with a Looper, so the caller is
      // expected to be on such a thread.
      final int status = printerDevice.queryStatus();
      // 0: out of paper, 1: paper present
      if (status == 0) {
        Toast.makeText(mContext, "No Paper Found..", Toast.LENGTH_LONG).show();
      } else if (printerDevice.queryStatus() == 1) {
        format = new Format();

        // Printing runs off the calling thread, so print returns before the receipt is written and
        // the caller gets no result or error from it.
        new Thread(new Runnable() {
          @Override
          public void run() {

            try {

              System.out.println("==" + transactionType.contains("send"));

              // Format parameters persist across printText calls, so each label below sets bold on
              // and each value turns it off again.
              format.setParameter("align", "center");
              format.setParameter("bold", "true");
              printerDevice.printText(format, "Customer Receipt\n\n");
              format.setParameter("align", "left");
              format.setParameter("size", "medium");

              printerDevice.printText(format, "Northwind Remit Co.\n");
              format.setParameter("bold", "false");
              String title = (transactionType.contains("send") ? "Send " : "Paid ") + "Transaction Receipt";

              printerDevice.printText(format, title + "\n");
              printerDevice.printText(format,"---------------\n");
              format.setParameter("bold", "true");
              printerDevice.printText(format, "Send Country: ");
              format.setParameter("bold", "false");
              printerDevice.printText(format,receiptEntity.getCountry() + "\n");

              format.setParameter("size", "medium");
              format.setParameter("bold", "true");
              // Only the paid label ends in a newline, so the agent name follows "Sent From: " on
              // the same line but goes under "Paid by:".
              printerDevice.printText(format, (transactionType.contains("send") ? "Sent From: " : "Paid by: \n"));
              format.setParameter("bold", "false");
              printerDevice.printText(format, receiptEntity.getAgentName() + ", " + receiptEntity.getAgentLocation() + "\n");

              format.setParameter("size", "medium");
              format.setParameter("bold", "true");
              printerDevice.printText(format, "ICN: ");
              format.setParameter("bold", "false");
              printerDevice.printText(format, receiptEntity.getICNNo() + " \n");

              format.setParameter("bold", "true");
              printerDevice.printText(format, "Sender Name: ");
              format.setParameter("bold", "false");
              printerDevice.printText(format, receiptEntity.getSenderName() + "\n");

              format.setParameter("bold", "true");
              printerDevice.printText(format, "Receiver Name: ");
              format.setParameter("bold", "false");
              printerDevice.printText(format, receiptEntity.getReceiverName() + "\n");

              format.setParameter("size", "medium");
              format.setParameter("bold", "true");

              // An empty rupee means no amount-in-words text is added.
              String rupee = "";
              String strNumber = receiptEntity.getTransferedAmount();
              try{
                // The amount is parsed as a double, rounded, then narrowed from long to int:
                // "1500.60" becomes 1501 and strNumber becomes "1501". A null or non-numeric
                // amount throws here. The empty catch then leaves strNumber as the raw string and
                // rupee empty.
                int convertedNumber = (int) Math.round(Double.parseDouble(receiptEntity.getTransferedAmount()));
                strNumber = String.valueOf(convertedNumber);
                rupee = ConvertNumToWord.convertNumber(convertedNumber);
              }catch(Exception e){
              }

              printerDevice.printText(format, "Transaction Amount: ");
              format.setParameter("bold", "false");

              // With words present, the result is strNumber + " (" + words + "Only)". "Only" is
              // joined straight onto the converter's text, so any space before it must come from
              // convertNumber.
              rupee = !(rupee.isEmpty()) ? (strNumber + " (" + rupee + "Only)") : strNumber;

              // The amount ends with a space and no newline, so "ID Detail: " is printed right
              // after it.
              printerDevice.printText(format, rupee + " ");

              format.setParameter("size", "medium");
              format.setParameter("bold", "true");
              printerDevice.printText(format, "ID Detail: ");
              format.setParameter("bold", "false");
              String strIDDetail;

              strIDDetail = receiptEntity.getIDType() + ", " + receiptEntity.getIDNumber();

              // The membership ID is prefixed only when it is non-null and non-empty, e.g. "Mem.
              // M1, Passport, 123"; otherwise the line is just "Passport, 123".
              if (!(receiptEntity.getMembershipID() == null) && !(receiptEntity.getMembershipID().isEmpty())) {
                strIDDetail = "Mem. " + receiptEntity.getMembershipID() + ", " + strIDDetail;
              }

              printerDevice.printText(format, strIDDetail + "\n");

              format.setParameter("bold", "true");
              printerDevice.printText(format, "TXN ID: ");
              format.setParameter("bold", "false");
              printerDevice.printText(format, receiptEntity.getTransactionID() + "\n");

              format.setParameter("bold", "true");
              printerDevice.printText(format, "Transaction Date: ");
              format.setParameter("bold", "false");
              printerDevice.printText(format, receiptEntity.getTransactionDate() + "\n");

              format.setParameter("bold", "false");
              printerDevice.printlnText(format, "\n\n");
              printerDevice.printText(format, "I hereby confirm that I have \nsent/received above amount as \nper above details. Details \npresented are mine; if found \notherwise I will bear the \nliability resulted and also \nconfirm this is not for Money \nLaundering and Terrorist \nFinancing.");
              printerDevice.printlnText(format, "\n\n");

              format.setParameter("align", "center");
              format.setParameter("bold", "true");

              printerDevice.printText(format, "<Customer Signature>\n");
              format.setParameter("align", "left");
              format.setParameter("bold", "false");
              // Extra-small stays in effect for the rest of the receipt.
              format.setParameter("size", "extra-small");
              printerDevice.printText(format, "Please contact Northwind Remit Co. in case of any complaints/grievances on the service \nat 01-5550100, 10000000000");
              printerDevice.printText(format, "\n\n\n\n");

            }
            catch (Exception e) {
              e.printStackTrace();
            }
            finally{
              try {
                printerDevice.close();
              }
              catch (DeviceException e) {
                e.printStackTrace();
              }
            }
          }
        }).start();
      }
    } catch (DeviceException e) {
      e.printStackTrace();
    }
  }

  /**
   * Exceptions from closing are ignored, and the null check covers a terminal that returned no
   * printer device.
   */
  public void close(){
    try {
      if(printerDevice != null){
        printerDevice.close();
      }
    }
    catch(Exception e){

    }
  }
}
