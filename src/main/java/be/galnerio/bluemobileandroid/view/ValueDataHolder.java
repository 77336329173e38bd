/*
 * Contract for an input view that exposes its value, accepts a new one, and reports whether it
 * still shows its default value.
 */
package be.galnerio.bluemobileandroid.view;

public interface ValueDataHolder<V> {

    V getValueData();

    void setValueData(V valueData);

    boolean isOnDefaultValue();

}
