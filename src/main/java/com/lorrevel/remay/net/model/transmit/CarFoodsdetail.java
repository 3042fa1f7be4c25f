/*
 * Parcelable pair of goods id and quantity, built from OrderGoodsModel entries by getCarFoodsData
 * and gathered into a CarFoodsData.
 */
package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrevel.remay.net.model.response.OrderGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class CarFoodsdetail implements Parcelable {
    public int goods_id;
    public int num;
    public CarFoodsdetail() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: goods_id first,
        // then num.
        dest.writeInt(this.goods_id);
        dest.writeInt(this.num);
    }

    public CarFoodsdetail(Parcel in) {
        this.goods_id = in.readInt();
        this.num = in.readInt();
    }

    public static final Creator<CarFoodsdetail> CREATOR = new Creator<CarFoodsdetail>() {
        @Override
        public CarFoodsdetail createFromParcel(Parcel source) {
            return new CarFoodsdetail(source);
        }

        @Override
        public CarFoodsdetail[] newArray(int size) {
            return new CarFoodsdetail[size];
        }
    };
    /**
     * 获取购物车商品列表详情
     */
    public static CarFoodsData  getCarFoodsData(  List<OrderGoodsModel> list  ){
        // Builds a fresh detail for each order entry and copies only goods_id and num; a null list
        // throws NullPointerException at size().
        CarFoodsData foodsData = new CarFoodsData();
        List<CarFoodsdetail> detailList =  new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            CarFoodsdetail shopInfo = new CarFoodsdetail();
            shopInfo.goods_id  = list.get(i).goods_id;
            shopInfo.num =  list.get(i).num;
            detailList.add(shopInfo);
            // The container's list is assigned inside the loop, so for an empty input it keeps its
            // own initial empty list instead of detailList; either way the result is empty.
            foodsData.list = detailList;
        }
        return foodsData;
    }
}
