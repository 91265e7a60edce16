/* Stand-in for the location SDK's options (the SDK is not served); the stand-in client ignores them. */
package com.baidu.location;

public class LocationClientOption {
    public void setAddrType(String addrType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }
}
