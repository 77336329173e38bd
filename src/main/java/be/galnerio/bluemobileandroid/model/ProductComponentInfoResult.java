/*
 * Server result holding a list of part number strings, null until set, exposed through a plain
 * getter and setter.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.List;

public class ProductComponentInfoResult implements Result {
    List<String> partNumbers;

    public List<String> getPartNumbers() {
        return partNumbers;
    }

    public void setPartNumbers(List<String> partNumbers) {
        this.partNumbers = partNumbers;
    }

    @Override
    public String toString() {
        return "ProductComponentInfoResult{" +
                "partNumbers=" + partNumbers +
                '}';
    }
}
