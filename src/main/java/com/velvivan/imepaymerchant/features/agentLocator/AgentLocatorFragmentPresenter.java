/*
 * Loads agent lists for the agent locator screen and delivers them to the view's observers on the
 * Android main thread. A cached list is read once at construction and pushed into a ReplaySubject,
 * so observers that subscribe later through subscribeToCachedAgentList still receive it. A fresh
 * list is fetched from the server and shared among a caller-supplied list of observers, with a
 * loading dialog shown while the request runs. Each list, cached or fresh, is stamped with the
 * requester type given to the constructor. onDestroy disposes the cache read if it is still
 * running.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.List;

public class AgentLocatorFragmentPresenter extends BasePresenter implements AgentLocatorFragmentContract.AgentFragmentPresenterInterface, AgentLocatorFragmentInteractor {
    private AgentLocatorFragmentContract view;
    private AgentLocatorFragmentInteractor.AgentLocatorGateway data;
    /**
     * Handle to the one-shot cache read, kept so onDestroy and the terminal callbacks can dispose
     * it.
     */
    private Disposable cachedAgentSubscription;
    /**
     * Unbounded replay: each value pushed here is replayed to every later subscriber, so the
     * cached list reaches observers no matter when they subscribe.
     */
    private ReplaySubject<GenericMapBasedModelResponse> agentListCache;
    /**
     * Copied onto every response before it is passed on, whether it comes from the cache or from
     * the server.
     */
    private final int agentRequesterType;

    public AgentLocatorFragmentPresenter(AgentLocatorFragmentContract view, int agentType) {
        this.view = view;
        this.data = new AgentLocatorFragmentGateway(this);
        this.agentListCache = ReplaySubject.create();
        // Starts the cache read at once with distance "5" and empty coordinates; its result lands
        // in agentListCache for whoever subscribes later.
        fetchCachedAgentList("5", "", "");
        this.agentRequesterType = agentType;
    }

    @Override
    public void onDestroy() {
        if (cachedAgentSubscription != null && !cachedAgentSubscription.isDisposed()) {
            cachedAgentSubscription.dispose();
        }
    }

    @Override
    public void fetchCachedAgentList(String distance, String latitude, String longitude) {

        // firstElement turns the stream into a Maybe that takes only the first emitted list; the
        // work runs on the io scheduler and the callbacks arrive on the main thread.
        data.getAgentListFromCache(data.getAuth(), distance, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<GenericMapBasedModelResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                cachedAgentSubscription = disposable;
            }

            @Override
            public void onSuccess(GenericMapBasedModelResponse agentCachedResult) {
                agentCachedResult.setAgentLocaterAgentType(agentRequesterType);
                // Pushing into the ReplaySubject stores the value for subscribers that have not
                // arrived yet, as well as delivering it to current ones.
                agentListCache.onNext(agentCachedResult);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed read is reported to the view and nothing is pushed, so cache
                // subscribers get no value from this read.
                view.showToastMessage("No cache for agentList");
                if (cachedAgentSubscription != null && !cachedAgentSubscription.isDisposed()) {
                    cachedAgentSubscription.dispose();
                }
            }

            @Override
            public void onComplete() {
                if (cachedAgentSubscription != null && !cachedAgentSubscription.isDisposed()) {
                    cachedAgentSubscription.dispose();
                }
            }
        });

    }

    @Override
    public void subscribeToCachedAgentList(Observer<GenericMapBasedModelResponse> observer) {
        // Subscribing to the subject first replays every list already stored, then delivers new
        // ones on the main thread.
        agentListCache.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void subscribeToUpdateShopFavouriteStatus(Observer<Boolean> updateAgentFavObserver, boolean newState, String agentMsisdn) {
        // The observer receives the gateway's Boolean result for the favourite update on the main
        // thread; the presenter keeps no handle to this subscription.
        data.updateAgentFavouriteStatus(newState, agentMsisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateAgentFavObserver);
    }

    @Override
    public void subscribeToFreshAgentListFromNetwork(String distance, String latitude, String longitude,
                                                     List<Observer<GenericMapBasedModelResponse>> observers) {
        // The flatMap sets the requester type on each response and re-emits it otherwise
        // unchanged. publish().refCount() lets the observers subscribed while the stream is active
        // share one server request instead of starting one each; after all of them finish, a new
        // subscriber would start a new request.
        Observable observable = data.getAgentListFromServer(data.getAuth(), distance, latitude, longitude)
                .flatMap(new io.reactivex.functions.Function<GenericMapBasedModelResponse, ObservableSource<GenericMapBasedModelResponse>>() {
                    @Override
                    public ObservableSource<GenericMapBasedModelResponse> apply(GenericMapBasedModelResponse agentListResponse) {
                        agentListResponse.setAgentLocaterAgentType(agentRequesterType);
                        return Observable.just(agentListResponse);
                    }
                })
                .subscribeOn(Schedulers.io()).
                        doOnSubscribe(disposable -> {
                            // Sits upstream of publish, so the loading dialog opens once per
                            // shared request rather than once per observer.
                            if (!disposable.isDisposed())
                                view.showLoadingDialog(true, "Fetching agent data...");
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            view.showLoadingDialog(false, "");
                        })
                        .doOnError(throwable -> {
                            view.showLoadingDialog(false, "");
                        })
                        .publish()
                        .refCount();

        // A null or empty list subscribes nothing, so no request is made; null entries in the list
        // are skipped.
        if (observers != null && observers.size() > 0) {
            for (Observer<GenericMapBasedModelResponse> o : observers) {
                if (o != null) {
                    observable.subscribe(o);
                }
            }
        }
    }
}
