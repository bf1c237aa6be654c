// Stand-in for com.amap.api:location (not served here): location callback (main thread).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
