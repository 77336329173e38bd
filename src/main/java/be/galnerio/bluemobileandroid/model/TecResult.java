/*
 * Server result holding a single Tec, null until set, and printed through the Tec's own toString.
 */
package be.galnerio.bluemobileandroid.model;

public class TecResult implements Result {
    Tec tec;

    public Tec getTec() {
        return tec;
    }

    public void setTec(Tec tec) {
        this.tec = tec;
    }

    @Override
    public String toString() {
        return "TecResult{" +
                "tec=" + tec +
                '}';
    }
}
