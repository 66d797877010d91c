// Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model.BitmapDescriptor): a marker icon
// that is never drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
