/*
 * A named map point that can travel in an Intent as a Parcelable. writeToParcel and CREATOR must
 * use the same field order, name then lat then lng, because the parcel holds no field names.
 */
package com.devlomi.fireapp.placespicker;

import android.os.*;

public class Place implements Parcelable {
    private String name;
    private double lat;
    private double lng;

    public Place(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the three reads match the write
            // order.
            return new Place(in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
