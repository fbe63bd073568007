/*
 * Relays movie-ticketing requests for one interactor. Each network method passes the caller's auth
 * string and a JSON body to an APIClient endpoint and enqueues the call through a
 * GenericApiResponse listener. The listener maps the three outcomes onto one success and one
 * failure method of the interactor; purchase and cashback use a single method for both. Every
 * outcome first asks interactor.checkUIState(): when it returns true the interactor method runs at
 * once, otherwise the same call goes to scheduleUITaskToBePerformedLater. Connection failures are
 * also written to logDebugReport with the request body. insertSeatLayoutToDB is the one local
 * step, rewriting the stored seat table on a shared background thread.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.CancelResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowInfoResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/**
 * Keeps no per-request state: each method builds a fresh listener that captures only its own
 * arguments, and the interactor is the one field all callbacks share. logDebugReport is not
 * defined here, so it comes from PrivilegedGateway or one of its ancestors.
 */
public class MovieFragmentGateway extends PrivilegedGateway implements MovieFragmentInteractor.MovieGateway {

    /**
     * Every callback reads this field when an outcome arrives, not when the request is sent, and
     * that includes the one that runs on the seat-writer thread. It is assigned only in the
     * constructor, so the same interactor receives all results for the life of this gateway.
     */
    private MovieFragmentInteractor interactor;

    /**
     * Runs seat layout writes one at a time, in the order they were requested.
     */
    private static final ExecutorService SEAT_WRITER = Executors.newSingleThreadExecutor();

    /**
     * Stores the interactor without a null check. A null here shows up later as a
     * NullPointerException inside the first callback that calls checkUIState.
     */
    public MovieFragmentGateway(MovieFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Fetches the now-showing list. auth and jsonObject go to APIClient as given, and
     * jsonObject is reused as the logged body on connection failure.
     */
    @Override
    public void getMovieListFromEndPoint(String auth, JsonObject jsonObject) {
        // The diamond lets GenericApiResponse take its type, List<MovieNowShowingResponse>, from
        // the listener. No check is made on the list, so whatever GenericApiResponse hands to
        // onSuccess, an empty list included, goes straight to the interactor.
        APIClient.getInstance().getMovieList(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<List<MovieNowShowingResponse>>() {
            @Override
            public void onSuccess(List<MovieNowShowingResponse> data) {
                // This is the pattern every callback in this class follows. When checkUIState() is
                // true, the interactor method runs right away on the thread that delivered the
                // callback. When it is false, the same call is wrapped in a lambda and handed to
                // scheduleUITaskToBePerformedLater instead of being called now. Change both
                // branches together, or the two paths will deliver different arguments.
                if (interactor.checkUIState()) {
                    interactor.onGettingMovieListSuccessfully(data, "");
                } else {
                    // The lambda captures the reference to data, not a copy, so the list seen by
                    // the deferred call is the same object the callback received.
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingMovieListSuccessfully(data, "");
                    });
                }
            }

            // Server-side errors are passed to the interactor but not logged. Only
            // onConnectionFailed writes a debug report.
            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onMovieListFail(message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onMovieListFail(message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onMovieListFail(error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onMovieListFail(error);
                    });
                }
                // Logs under MOVIE_MODULE in JSON format, with the request body and the error
                // text. This runs after the interactor call or the scheduling, so if
                // onMovieListFail throws on the immediate path, the report is skipped.
                logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }

    @Override
    public void getShowInfoFromEndPoint(String auth, JsonObject jsonObject) {
        // Same flow as the movie list, but a single ShowInfoResponse goes to
        // onGettingShowInfoSuccessfully and both kinds of failure go to onShowInfoFetchFail.
        APIClient.getInstance().getShowInfo(auth, jsonObject).enqueue(new GenericApiResponse<ShowInfoResponse>(new GenericApiResponse.GenericApiResponseListener<ShowInfoResponse>() {
            @Override
            public void onSuccess(ShowInfoResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onGettingShowInfoSuccessfully(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingShowInfoSuccessfully(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onShowInfoFetchFail(message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onShowInfoFetchFail(message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onShowInfoFetchFail(error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onShowInfoFetchFail(error);
                    });
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }

    @Override
    public void getDataShowSheetLayout(String auth, JsonObject jsonObject) {
        // Fetches the seat layout and only reports it. The ShowSheetLayoutResponse delivered here
        // is the type insertSeatLayoutToDB stores, but this method writes nothing to the database
        // itself.
        APIClient.getInstance().getShowSheetLayout(auth, jsonObject).enqueue(new GenericApiResponse<ShowSheetLayoutResponse>(new GenericApiResponse.GenericApiResponseListener<ShowSheetLayoutResponse>() {
            @Override
            public void onSuccess(ShowSheetLayoutResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onGettingDataForSheetLayout(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingDataForSheetLayout(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onDataForSheetLayoutFail(message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onDataForSheetLayoutFail(message);

                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onDataForSheetLayoutFail(error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onDataForSheetLayoutFail(error);
                    });
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }

    @Override
    public void getFirstSelection(String auth, JsonObject jsonObject) {
        // getFirstSelection, addTicket and unselectSeat all parse into FirstSelectionResponse.
        // They differ only in the APIClient endpoint and in which interactor pair receives the
        // outcome.
        APIClient.getInstance().getFirstSelection(auth, jsonObject).enqueue(
                new GenericApiResponse<FirstSelectionResponse>(new GenericApiResponse.GenericApiResponseListener<FirstSelectionResponse>() {
                    @Override
                    public void onSuccess(FirstSelectionResponse data) {
                        if (interactor.checkUIState()) {
                            interactor.onFirstSelectionSuccess(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onFirstSelectionSuccess(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onFirstSelectionFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onFirstSelectionFail(message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onFirstSelectionFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onFirstSelectionFail(error);
                            });
                        }
                        // The logged body is the jsonObject passed to getFirstSelection, held by
                        // reference in the anonymous listener. If the caller alters that object
                        // after the call, a later failure logs the altered content.
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    @Override
    public void addTicket(String auth, JsonObject jsonObject) {
        // Both the server error message and the connection error text go to onAddTicketFail, so
        // the interactor cannot tell from this call which kind of failure happened; only the debug
        // report differs.
        APIClient.getInstance().addTicket(auth, jsonObject).enqueue(
                new GenericApiResponse<FirstSelectionResponse>(new GenericApiResponse.GenericApiResponseListener<FirstSelectionResponse>() {
                    @Override
                    public void onSuccess(FirstSelectionResponse data) {
                        if (interactor.checkUIState()) {
                            interactor.onAddTicketSuccess(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onAddTicketSuccess(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onAddTicketFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onAddTicketFail(message);

                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onAddTicketFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onAddTicketFail(error);
                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    @Override
    public void unselectSeat(String auth, JsonObject jsonObject) {
        // unselectSeat calls APIClient.unselectTicket. The outcome comes back through
        // onUnselectSeatSuccessfully or onUnselectSeatFail.
        APIClient.getInstance().unselectTicket(auth, jsonObject).enqueue(
                new GenericApiResponse<FirstSelectionResponse>(new GenericApiResponse.GenericApiResponseListener<FirstSelectionResponse>() {
                    @Override
                    public void onSuccess(FirstSelectionResponse data) {
                        if (interactor.checkUIState()) {
                            interactor.onUnselectSeatSuccessfully(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onUnselectSeatSuccessfully(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onUnselectSeatFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onUnselectSeatFail(message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onUnselectSeatFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onUnselectSeatFail(error);

                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    @Override
    public void requestForCancelMovieTicket(String auth, JsonObject jsonObject) {
        // Cancellation parses into CancelResponse. As with the other pairs, server errors and
        // connection failures reach the same onRequestCancelTicketFail method.
        APIClient.getInstance().cancelMovieTicket(auth, jsonObject).enqueue(
                new GenericApiResponse<CancelResponse>(new GenericApiResponse.GenericApiResponseListener<CancelResponse>() {
                    @Override
                    public void onSuccess(CancelResponse data) {
                        if (interactor.checkUIState()) {
                            interactor.onRequestCancelTicketSuccessfully(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onRequestCancelTicketSuccessfully(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onRequestCancelTicketFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onRequestCancelTicketFail(message);

                            });

                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onRequestCancelTicketFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onRequestCancelTicketFail(error);
                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    /**
     * Each call is queued on one background thread, so two calls made close together run one
     * after the other, in the order they were made.
     */
    @Override
    public void insertSeatLayoutToDB(ShowSheetLayoutResponse showSheetLayoutResponse) {
        // Replaces the stored seat layout off the main thread and always reports completion
        SEAT_WRITER.execute(new Runnable() {
            // SEAT_WRITER is static, so writes from every MovieFragmentGateway instance share one
            // queue. A second layout waits until the first has been cleared, written and reported.
            @Override
            public void run() {
                try {
                    // clearSeatTable runs before any insert, so each call starts from a cleared
                    // table. With an empty seat list the loop does nothing and only the clear
                    // takes effect.
                    IMEDBHelper.getInstance(IMEPAYApplication.getContext()).clearSeatTable();
                    // rowCount and colCount keep the largest row and column numbers seen, starting
                    // from 0. Seats at rows 3, 1 and 5 leave rowCount at 5, and a list with no
                    // positive row leaves it at 0.
                    int rowCount = 0, colCount = 0;
                    // getSeatLayouts() is read and its size checked on every pass. A null list
                    // throws here, after the table has already been cleared, and the catch below
                    // absorbs it.
                    for (int i = 0; i < showSheetLayoutResponse.getSeatLayouts().size(); i++) {
                        MovieSeatEntity movieSeatEntity = showSheetLayoutResponse.getSeatLayouts().get(i);
                        // Seats are inserted one by one in list order. If one insert throws, the
                        // loop stops, and the seats already written stay, since nothing here
                        // removes them.
                        IMEDBHelper.getInstance(IMEPAYApplication.getContext()).insertMovieSeat(movieSeatEntity);
                        // The strict less-than leaves the maximum unchanged on equal values. A
                        // larger row raises it: with rowCount 4 and getRow() 6, rowCount becomes
                        // 6.
                        if (rowCount < movieSeatEntity.getRow()) rowCount = movieSeatEntity.getRow();
                        if (colCount < movieSeatEntity.getColumn())
                            colCount = movieSeatEntity.getColumn();
                    }
                } catch (Exception e) {
                    // Any Exception, including a NullPointerException from a null response or
                    // list, is printed to standard output with its stack trace on standard error.
                    // It is not passed on to the interactor.
                    System.out.println("Error here is = " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Because this sits in finally, the interactor gets the same completion call
                    // with the same response after a failed write as after a good one, and cannot
                    // tell them apart from this call. When checkUIState() is true, the method runs
                    // directly on the SEAT_WRITER thread.
                    if (interactor.checkUIState()) {
                        interactor.onSeatInsertionCompletion(showSheetLayoutResponse);
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() -> {
                            interactor.onSeatInsertionCompletion(showSheetLayoutResponse);
                        });
                    }
                }
            }
        });
    }

    @Override
    public void postDataForTicketPurchase(String msisdn, String auth, String messageBody) {
        // Unlike the other methods, the request body is built here from two strings, under the
        // keys MSISDN and MessageBody. Gson's addProperty stores a null msisdn or messageBody as a
        // JSON null.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("MSISDN",msisdn);
        jsonObject.addProperty("MessageBody",messageBody);
        // The body built above is sent with the given auth, and it is also the object the
        // connection-failure report logs.
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(
                new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse data) {
                        if (interactor.checkUIState()) {
                            // Success and both kinds of failure share
                            // onMovieTicketPurchaseCompletion. Here the parsed TransactionResponse
                            // is passed along with an empty message.
                            interactor.onMovieTicketPurchaseCompletion(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onMovieTicketPurchaseCompletion(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            // Both failure branches pass null in place of the response, with the
                            // error text as the second argument. The interactor has to treat a
                            // null TransactionResponse as the failure case and read the reason
                            // from that text.
                            interactor.onMovieTicketPurchaseCompletion(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onMovieTicketPurchaseCompletion(null, message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onMovieTicketPurchaseCompletion(null, error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onMovieTicketPurchaseCompletion(null, error);

                            });
                        }
                        // Uses DEBUGGER_TRANSACTION_FORMAT, where every other method in this class
                        // logs in JSON format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    @Override
    public void postDataForMovieInvoice(String auth, JsonObject jsonObject) {
        // The listener is typed as ResponseBody, so the raw body reaches
        // onMovieInvoiceRequestSuccess unparsed and with no message argument. An OkHttp
        // ResponseBody can be consumed only once, so it should be read in one place downstream.
        APIClient.getInstance().movieInvoice(auth, jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        if (interactor.checkUIState()) {
                            interactor.onMovieInvoiceRequestSuccess(data);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onMovieInvoiceRequestSuccess(data);
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onMovieInvoiceRequestFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onMovieInvoiceRequestFail(message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onMovieInvoiceRequestFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onMovieInvoiceRequestFail(error);
                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    @Override
    public void postDataForMovieTheatreList(String auth, JsonObject jsonObject) {
        // The theatre list parses into List<TheatreListResponse>. As with the movie list, it is
        // forwarded without any check on size or content.
        APIClient.getInstance().movieTheatreList(auth, jsonObject).enqueue(
                new GenericApiResponse<List<TheatreListResponse>>(new GenericApiResponse.GenericApiResponseListener<List<TheatreListResponse>>() {
                    @Override
                    public void onSuccess(List<TheatreListResponse> data) {
                        if (interactor.checkUIState()) {
                            interactor.onTheatreListFetchSuccess(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onTheatreListFetchSuccess(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onTheatreListFetchFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onTheatreListFetchFail(message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onTheatreListFetchFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onTheatreListFetchFail(error);
                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
                    }
                })
        );
    }

    @Override
    public void postDataForInsertMovieRecord(String auth, JsonObject jsonObject) {
        // Also typed as ResponseBody, but here the success call carries an empty message along
        // with the raw body, unlike the invoice success call.
        APIClient.getInstance().insertMovieRecord(auth, jsonObject).enqueue(
                new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertMovieRecordSuccess(data, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onInsertMovieRecordSuccess(data, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertMovieRecordFail(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onInsertMovieRecordFail(message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertMovieRecordFail(error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onInsertMovieRecordFail(error);
                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject,error);
                    }
                })
        );
    }

    @Override
    public void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject) {
        // Fetches cashback details through APIClient.getCashBackInfo. Like the ticket purchase,
        // all three outcomes go to one interactor method, onGettingCashbackInfo.
        APIClient.getInstance().getCashBackInfo(auth,jsonObject).enqueue(
                new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse data) {
                        if(interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(data,"");
                        }
                        else{
                            interactor.scheduleUITaskToBePerformedLater(()->{
                                interactor.onGettingCashbackInfo(data,"");
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if(interactor.checkUIState()){
                            // Failures send null in place of the CashBackInfoResponse, together
                            // with the error text, which matches the purchase callback's way of
                            // marking failure.
                            interactor.onGettingCashbackInfo(null,message);
                        }
                        else{
                            interactor.scheduleUITaskToBePerformedLater(()->{
                                interactor.onGettingCashbackInfo(null,message);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if(interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(null,error);
                        }
                        else{
                            interactor.scheduleUITaskToBePerformedLater(()->{
                                interactor.onGettingCashbackInfo(null,error);
                            });
                        }
                        // Same MOVIE_MODULE, JSON-format report as the other endpoints, written
                        // after the interactor has been called or the call scheduled.
                        logDebugReport(ImePayDebugger.ActiveModuleList.MOVIE_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject,error);
                    }
                })
        );
    }
}
