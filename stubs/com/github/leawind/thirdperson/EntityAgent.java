// Stand-in for Third Person: follows the camera entity; caches the size of its vehicle.
package com.github.leawind.thirdperson;

public class EntityAgent {
    public double vehicleTotalSizeCached = 0.0;
}
