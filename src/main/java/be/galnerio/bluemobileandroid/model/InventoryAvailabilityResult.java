/*
 * Server result wrapping a list of inventory availability items, each holding one status string; a
 * public constant holds the text "Available", which this class itself never reads.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.List;

public class InventoryAvailabilityResult implements Result {
    public static final String AVAILABLE = "Available";
    /**
     * The field name starts with an uppercase letter, so the setter can assign it without this,
     * since its parameter differs only in case.
     */
    List<InventoryAvailabilityItem> InventoryAvailability;

    public List<InventoryAvailabilityItem> getInventoryAvailability() {
        return InventoryAvailability;
    }

    public void setInventoryAvailability(List<InventoryAvailabilityItem> inventoryAvailability) {
        InventoryAvailability = inventoryAvailability;
    }

    @Override
    public String toString() {
        return "InventoryAvailabilityResult{" +
                "InventoryAvailability=" + InventoryAvailability +
                '}';
    }

    /**
     * Static nested class, so items can be created without an enclosing result instance.
     */
    public static class InventoryAvailabilityItem {
        String inventoryStatus;

        public String getInventoryStatus() {
            return inventoryStatus;
        }

        public void setInventoryStatus(String inventoryStatus) {
            this.inventoryStatus = inventoryStatus;
        }

        @Override
        public String toString() {
            return "InventoryAvailabilityItem{" +
                    "inventoryStatus='" + inventoryStatus + '\'' +
                    '}';
        }
    }
}
