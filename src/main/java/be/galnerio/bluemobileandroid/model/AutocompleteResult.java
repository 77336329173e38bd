/*
 * Server result carrying a list of Hint predictions behind a plain getter and setter; the list is
 * null until set.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.List;

public class AutocompleteResult implements Result {
    List<Hint> predictions;

    public List<Hint> getPredictions() {
        return predictions;
    }

    public void setPredictions(List<Hint> predictions) {
        this.predictions = predictions;
    }

    @Override
    public String toString() {
        return "AutocompleteResult{" +
                "predictions=" + predictions +
                '}';
    }
}
