package be.galnerio.bluemobileandroid.mvp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import be.galnerio.bluemobileandroid.mvp.manager.AnnotationManager;
import be.galnerio.bluemobileandroid.mvp.manager.NavigationManager;
import be.galnerio.bluemobileandroid.mvp.manager.ResourceManager;
import be.galnerio.bluemobileandroid.mvp.screen.HasCallingActivity;
import be.galnerio.bluemobileandroid.mvp.screen.HasState;
import be.galnerio.bluemobileandroid.mvp.screen.State;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Presenter is the business logic responsible for the View.
 * 
 */
public abstract class Presenter<V extends View, S extends State> implements HasCallingActivity, HasState<S> {
    
    /**
     * The logger.
     */
    Logger log = LoggerFactory.getLogger("Presenter");

    /**
     * The current view.
     */
    protected V view;
    
    /**
     * The view's context.
     */
    protected Context context;
    
    /**
     * The application.
     */
    protected Application application;
    
    /**
     * The Navigation Manager.
     */
    protected NavigationManager navigationManager;
    
    /**
     * The Resource Manager.
     */
    protected ResourceManager resourceManager;
    
    /**
     * The Annotation Manager.
     */
    protected AnnotationManager annotationManager;
    
    /**
     * Filled by Guice field injection; setState later replaces the whole object.
     */
    @Inject
    /**
     * The current Presenter's State.
     */
    protected S state;
    
    /**
     * The current Activity from where the Presenter is.
     */
    String callingActivity;
    
    /**
     * Must run before anything reads context or application, since both are taken from the view
     * here.
     */
    public void setView(V view) {
        this.view = view;
        this.context = view.getContext();
        this.application = view.getApplication();
    }

    /**
     * Managers stay null until their setters are called; the presenter never creates them itself.
     */
    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }

    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void setAnnotationManager(AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;
    }

    @Override
    public S getState() {
        return state;
    }

    /**
     * Replaces the state outright; nothing from the old object is kept.
     */
    @Override
    public void setState(S state) {
        log.debug("setPin state: {}", state);

        this.state = state;
    }

    @Override
    public String getCallingActivity() {
        return callingActivity;
    }
    
    @Override
    public void setCallingActivity(String callingActivity) {
        this.callingActivity = callingActivity;

        log.debug("[setCallingActivity] come from : {}", callingActivity);
    }

    /**
     * Lifecycle hooks do nothing by default; subclasses override only the ones they need.
     */
    public void resume(){}


    public void pause(){}

    public void stop() {}

    /**
     * Initializes the view.
     * 
     * @param data the Intent used to start the activity that holds the view using the presenter.
     */
    public abstract void init(Intent data);

}
