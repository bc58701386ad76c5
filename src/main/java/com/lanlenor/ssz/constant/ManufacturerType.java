/*
 * Holds a manufacturer name string constant in an interface.
 */
package com.lanlenor.ssz.constant;

public interface ManufacturerType {
    String MEIZU = "Meizu";
}
