/*
 * Parcelable container for a list of Foodsdetail items, so that cart goods summaries can be handed
 * between components as one object.
 */
package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FoodsData implements Parcelable {
 public List<Foodsdetail> list =new ArrayList<>();

    public FoodsData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public FoodsData(Parcel in) {
        // readTypedList fills the list created by the field initializer, which is already in place
        // when this constructor body runs.
        in.readTypedList(this.list ,Foodsdetail.CREATOR);
    }

    public static final Creator<FoodsData> CREATOR = new Creator<FoodsData>() {
        @Override
        public FoodsData createFromParcel(Parcel source) {
            return new FoodsData(source);
        }

        @Override
        public FoodsData[] newArray(int size) {
            return new FoodsData[size];
        }
    };
}
