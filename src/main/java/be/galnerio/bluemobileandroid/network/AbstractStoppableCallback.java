/*
 * Adds loader shutdown to AbstractSimpleCallback: after the inherited event posting on success or
 * failure, each given loader is told to stop loading.
 */
package be.galnerio.bluemobileandroid.network;

import be.galnerio.bluemobileandroid.mvp.StoppableLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback that stops the given loaders when the call finishes
 */
public abstract class AbstractStoppableCallback<T> extends AbstractSimpleCallback<T> {

    List<? extends StoppableLoader> loaders;

    /**
     * No origin is passed, so events carry the default label; the list must be non-null because
     * every result iterates it.
     */
    protected AbstractStoppableCallback(EventBus eventBus, List<? extends StoppableLoader> loaders) {
        super(eventBus);
        this.loaders = loaders;
    }

    @Override
    public void success(T t, Response response) {
        super.success(t, response);
        stopLoaders();
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        stopLoaders();
    }

    private void stopLoaders() {
        for (StoppableLoader stoppable : loaders) {
            stoppable.stopLoading();
        }
    }
}
