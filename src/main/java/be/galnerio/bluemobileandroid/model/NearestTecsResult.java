/*
 * Server result holding an array of SimpleTec; toString uses Arrays.toString, which prints each
 * element, or null for a null array.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.Arrays;

public class NearestTecsResult implements Result {
    SimpleTec[] tecs;

    public SimpleTec[] getTecs() {
        return tecs;
    }

    public void setTecs(SimpleTec[] tecs) {
        this.tecs = tecs;
    }

    @Override
    public String toString() {
        return "NearestTecsResult{" +
                "tecs=" + Arrays.toString(tecs) +
                '}';
    }
}
