/*
 * Parcelable snapshot of a note with its labels, photos and linked goods, where the goods are kept
 * as parallel arrays of ids and cover strings; getNoteData builds one from a Note and its goods
 * list and wraps it alone in a NoteData.
 */
package com.lorrevel.remay.net.model.transmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.net.model.response.Note;

import java.util.ArrayList;
import java.util.List;

public class Notedetail implements Parcelable {
    public int note_id;
    public String title;
    public String[] labels;
    public String content;
    public String[] photos;
    public int[]goods_id ;
    public String[] covers;

    public Notedetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Arrays go through writeStringArray and writeIntArray, and the constructor reads them
        // back with the matching create methods in the same order.
        dest.writeInt(this.note_id);
        dest.writeString(this.title);
        dest.writeStringArray(this.labels);
        dest.writeString(this.content);
        dest.writeStringArray(this.photos);
        dest.writeIntArray(this.goods_id);
        dest.writeStringArray(this.covers);
    }

    public Notedetail(Parcel in) {
        this.note_id = in.readInt();
        this.title = in.readString();
        this.labels = in.createStringArray();
        this.content = in.readString();
        this.photos = in.createStringArray();
        this.goods_id = in.createIntArray();
        this.covers = in.createStringArray();
    }

    public static final Creator<Notedetail> CREATOR = new Creator<Notedetail>() {
        @Override
        public Notedetail createFromParcel(Parcel source) {
            return new Notedetail(source);
        }

        @Override
        public Notedetail[] newArray(int size) {
            return new Notedetail[size];
        }
    };

    /**
     * 获取笔记详情
     */
    public static NoteData getNoteData(Note note, List<GoodsModel> goodsList){
        // The result list always holds exactly one Notedetail, so callers reading noteData.list
        // find the note at index zero.
        NoteData noteData = new NoteData();
        List<Notedetail> detailList =  new ArrayList<>();
        // One slot per goods, so goods_id and covers have the same length.
        int[] arr = new int[goodsList.size()];
        List<String> covers = new ArrayList<>();
        for (int i=0; i< goodsList.size(); i++){
            arr[i] = goodsList.get(i).goods_id;
        }
        // A second pass over the same goods fills covers, so index i of covers lines up with index
        // i of arr.
        for (int i=0; i< goodsList.size(); i++){
            covers.add(goodsList.get(i).cover);
        }
        Notedetail shopInfo = new Notedetail();
        // labels and photos are the Note's own arrays, assigned by reference and not copied.
        shopInfo.note_id  = note.note_id;
        shopInfo.title = note.title;
        shopInfo.labels  = note.labels;
        shopInfo.content  = note.content;
        shopInfo.photos = note.photos;
        shopInfo.goods_id = arr;
        // With no goods, both goods_id and covers become zero-length arrays.
        shopInfo.covers = covers.toArray(new String[covers.size()]);
        detailList.add(shopInfo);
            noteData.list = detailList;
        return noteData;
    }
}
