/* Stand-in for the map SDK's engine listener (the SDK is not served). */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
