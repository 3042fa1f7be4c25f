/*
 * Parcelable summary of one cart item (id, cover, name, type name and price), built from
 * CartGoodsModel by getFoodsData and collected into a FoodsData.
 */
package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrevel.remay.net.model.response.CartGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class Foodsdetail implements Parcelable {
    public int goods_id;
    public String cover;
    public String name;
    public String purpose_name;
    public double price;


    public Foodsdetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, cover, name, purpose_name, price) must stay the same as the read
        // order in the Parcel constructor.
        dest.writeInt(this.goods_id);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeString(this.purpose_name);
        dest.writeDouble(this.price);
    }

    public Foodsdetail(Parcel in) {
        this.goods_id = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
        this.purpose_name = in.readString();
        this.price = in.readDouble();
    }

    public static final Creator<Foodsdetail> CREATOR = new Creator<Foodsdetail>() {
        @Override
        public Foodsdetail createFromParcel(Parcel source) {
            return new Foodsdetail(source);
        }

        @Override
        public Foodsdetail[] newArray(int size) {
            return new Foodsdetail[size];
        }
    };

    /**
     * 获取购物车商品列表详情
     */
    public static FoodsData getFoodsData(List<CartGoodsModel> list){
        // Copies each cart entry into a new Foodsdetail in input order; for example, two cart
        // goods yield a FoodsData whose list has two entries.
        FoodsData foodsData = new FoodsData();
        List<Foodsdetail> detailList =  new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            Foodsdetail shopInfo = new Foodsdetail();
            shopInfo.goods_id  = list.get(i).goods_id;
            shopInfo.cover =  list.get(i).cover;
            shopInfo.name =  list.get(i).name;
            // purpose_name is filled from the cart model's type_name.
            shopInfo.purpose_name =  list.get(i).type_name;
            shopInfo.price  = list.get(i).price;
            detailList.add(shopInfo);
            // This runs on every pass; with an empty input it never runs, and the FoodsData keeps
            // its initial empty list.
            foodsData.list = detailList;
        }
        return foodsData;
    }
}
