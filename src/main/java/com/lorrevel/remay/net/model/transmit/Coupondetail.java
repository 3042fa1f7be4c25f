/*
 * Parcelable copy of a coupon's id, name, type, price, demand_price and start and end times, built
 * from CouponModel entries by getCouponData and gathered into a CouponData for passing between
 * components.
 */
package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrevel.remay.net.model.response.CouponModel;

import java.util.ArrayList;
import java.util.List;

public class Coupondetail implements Parcelable {
    public int coupon_id;
    public String coupon_name;
    public int coupon_type;
    public double price;
    public double demand_price;
    public int start_time;
    public int end_time;

    public Coupondetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order; a new field has to be added at the same position in both.
        dest.writeInt(this.coupon_id);
        dest.writeString(this.coupon_name);
        dest.writeInt(this.coupon_type);
        dest.writeDouble(this.price);
        dest.writeDouble(this.demand_price);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
    }
    public Coupondetail(Parcel in) {
        this.coupon_id = in.readInt();
        this.coupon_name = in.readString();
        this.coupon_type = in.readInt();
        this.price = in.readDouble();
        this.demand_price = in.readDouble();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
    }

    public static final Creator<Coupondetail> CREATOR = new Creator<Coupondetail>() {
        @Override
        public Coupondetail createFromParcel(Parcel source) {
            return new Coupondetail(source);
        }

        @Override
        public Coupondetail[] newArray(int size) {
            return new Coupondetail[size];
        }
    };

    /**
     * 获取优惠券列表详情
     */
    public static CouponData getCouponData(List<CouponModel> list){
        // Walks the coupon list once and makes one Coupondetail per coupon; the output keeps the
        // input order and keeps duplicates.
        CouponData foodsData = new CouponData();
        List<Coupondetail> detailList =  new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            Coupondetail shopInfo = new Coupondetail();
            // coupon_id is taken from the model's mc_id, not from a field of the same name.
            shopInfo.coupon_id  = list.get(i).mc_id;
            shopInfo.coupon_name =  list.get(i).coupon_name;
            shopInfo.coupon_type =  list.get(i).coupon_type;
            shopInfo.price  = list.get(i).price;
            shopInfo.demand_price =  list.get(i).demand_price;
            shopInfo.start_time  = list.get(i).start_time;
            shopInfo.end_time =  list.get(i).end_time;

            detailList.add(shopInfo);
            // Because this assignment sits inside the loop, an empty input leaves CouponData's
            // list as its constructor set it.
            foodsData.list = detailList;
        }
        return foodsData;
    }
}
