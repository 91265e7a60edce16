/* Stand-in for the map SDK's location data (the SDK is not served). */
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
