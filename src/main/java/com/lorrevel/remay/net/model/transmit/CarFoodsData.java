/*
 * Parcelable container for a list of CarFoodsdetail items, so that cart goods ids and quantities
 * can be passed between Android components as one object.
 */
package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarFoodsData implements Parcelable {
 public List<CarFoodsdetail> list =new ArrayList<>();

    public CarFoodsData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written as a typed list, and the Parcel constructor reads it back with the
        // item CREATOR.
        dest.writeTypedList(this.list);
    }

    public CarFoodsData(Parcel in) {
        // Reads into the list that already exists, so this relies on the field initializer having
        // created it before the constructor body runs.
        in.readTypedList(this.list ,CarFoodsdetail.CREATOR);
    }

    public static final Creator<CarFoodsData> CREATOR = new Creator<CarFoodsData>() {
        @Override
        public CarFoodsData createFromParcel(Parcel source) {
            return new CarFoodsData(source);
        }

        @Override
        public CarFoodsData[] newArray(int size) {
            return new CarFoodsData[size];
        }
    };
}
