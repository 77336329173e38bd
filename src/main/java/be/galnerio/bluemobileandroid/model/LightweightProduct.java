package be.galnerio.bluemobileandroid.model;

/**
 * Part number and name only. SimpleProduct and Product build on it, so these fields must not be
 * declared again in a subclass (Gson rejects duplicate names).
 */
public class LightweightProduct {
    String partNumber;
    String name;

    public LightweightProduct() {
    }

    public LightweightProduct(String partNumber) {
        this.partNumber = partNumber;
    }

    public LightweightProduct(String partNumber, String name) {
        this.partNumber = partNumber;
        this.name = name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LightweightProduct{" +
                "partNumber='" + partNumber + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
