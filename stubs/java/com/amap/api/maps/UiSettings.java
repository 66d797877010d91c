// Stand-in for AMap's UiSettings (com.amap.api.maps.UiSettings): the map draws no controls.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
