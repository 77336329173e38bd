/*
 * Base Retrofit callback that turns call results into sticky EventBus events: success posts a
 * NetworkCallFinishedEvent, and failure logs the error details and posts a NetworkErrorEvent. Each
 * type is throttled separately against the sticky event of that type already held on the bus, and
 * the origin, when given, tags the event with the caller and outcome.
 */
package be.galnerio.bluemobileandroid.network;

import be.galnerio.bluemobileandroid.core.event.NetworkCallFinishedEvent;
import be.galnerio.bluemobileandroid.core.event.NetworkErrorEvent;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback that posts sticky network finished/error events, at most once every 3 seconds each
 */
public class AbstractSimpleCallback<T> implements Callback<T> {

    /*
      * Implicit logging, using the classname as the logging label anonymously
      */
    Logger log = LoggerFactory.getLogger("AbstractSimpleCallback");

    protected EventBus eventBus;

    /**
     * Optional caller label; when null each posted event gets a fixed default label instead.
     */
    protected String origin;

    protected AbstractSimpleCallback(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    protected AbstractSimpleCallback(EventBus eventBus, String origin) {
        this.eventBus = eventBus;
        this.origin = origin;
    }

    @Override
    public void success(T t, Response response) {
        NetworkCallFinishedEvent lastShowEvent = eventBus.getStickyEvent(NetworkCallFinishedEvent.class);
        // Posts only when the held event is more than 3 seconds old. Example: held event created
        // at 10000 ms, now 12000 gives 9000 > 10000, false, so nothing is posted; at 13500 it is
        // 10500 > 10000 and the new event replaces it.
        if (lastShowEvent == null || (System.currentTimeMillis() - 3 * 1000 > lastShowEvent.getCreationTime())) {
            eventBus.postSticky(new NetworkCallFinishedEvent(origin != null ? origin + "#success" : "AbstractSimpleCallback.success()"));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // getBody can throw when there is no body, so it is guarded to keep the remaining logging
        // and the event posting running.
        try {
            log.debug("Body: {}", error.getBody());
        } catch (Exception ex) { //Body had no object associated
            log.debug(ex.getMessage());
        }
        log.debug("Kind: {}", error.getKind());
        log.debug("Response: {}", error.getResponse());
        log.debug("Success type: {}", error.getSuccessType());
        log.debug("Url: {}", error.getUrl());
        log.debug("Message: {}", error.getMessage());

        log.error(error.getMessage(), error);

        NetworkErrorEvent lastShowEvent = eventBus.getStickyEvent(NetworkErrorEvent.class);
        if (lastShowEvent == null || (System.currentTimeMillis() - 3 * 1000 > lastShowEvent.getCreationTime())) {
            eventBus.postSticky(new NetworkErrorEvent(origin != null ? origin + "#failure" : "AbstractSimpleCallback.failure()"));
        }

    }
}
