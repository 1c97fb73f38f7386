// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; the served build fails under Robolectric): a position from Android's LocationManager with the address Android's Geocoder gives for it ("" where it gives none; the postal code stands for the city code).
package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

public class TencentLocation {

    private final Location location;
    private final Address address;

    TencentLocation(Location location, Address address) {
        this.location = location;
        this.address = address == null ? new Address(null) : address;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public String getProvince() {
        return text(address.getAdminArea());
    }

    public String getCity() {
        return text(address.getLocality());
    }

    public String getDistrict() {
        return text(address.getSubLocality());
    }

    public String getTown() {
        return text(address.getThoroughfare());
    }

    public String getStreetNo() {
        return text(address.getSubThoroughfare());
    }

    public String getAddress() {
        return text(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
    }

    public String getCityCode() {
        return text(address.getPostalCode());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
