package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The usable coupons handed from the order preview to SelectCouponActivity ("coupon_data").
 */
public class CouponData implements Parcelable {
 /**
  * Starts empty, because Coupondetail.getCouponData leaves it unassigned for an empty coupon list
  * and SelectCouponFragment reads its size.
  */
 public List<Coupondetail> list =new ArrayList<>();

    public CouponData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public CouponData(Parcel in) {
        in.readTypedList(this.list ,Coupondetail.CREATOR);
    }

    public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel source) {
            return new CouponData(source);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };
}
