/*
 * Adds nothing to ProtectedResult but a toString prefixing its own name.
 */
package be.galnerio.bluemobileandroid.model;

public class LogPinLoginResult extends ProtectedResult {

    @Override
    public String toString() {
        return "LogPinLoginResult{} " + super.toString();
    }
}
