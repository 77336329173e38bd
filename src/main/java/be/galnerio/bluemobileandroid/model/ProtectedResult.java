package be.galnerio.bluemobileandroid.model;

/**
 * Base of the results of the signed calls (pin/log, registration/delete, userdata/get,
 * netprice/get). error is true when the server rejected the call, e.g. for a wrong signature.
 */
public class ProtectedResult implements Result {
    boolean error;

    public boolean isError() {
        return error;
    }

    @Override
    public String toString() {
        return "ProtectedResult{" +
                "error=" + error +
                '}';
    }
}
