/*
 * Drives an order-review screen. The goods list and order id come from the host activity's intent,
 * and the adapter shows one review row per item. Each row can get up to three pictures, each
 * picked and then square-cropped through two activity results. The complete button uploads the
 * chosen pictures to Qiniu one at a time, using pos (current item) and type (current slot) across
 * the async callbacks. Once all uploads finish, it sends one comment request built from photos and
 * the adapter's descriptions.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.OrderCommentRequest;
import com.lorrevel.remay.net.model.response.OrderCommentModel;
import com.lorrevel.remay.net.model.response.UriModel;
import com.lorrevel.remay.net.model.transmit.FoodsData;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderCommentFragment extends BaseListFragment {
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.complete_comment)
    TextView mCompleteComment;
    private OrderCommentAdapter adapter;
    private FoodsData datas;
    /**
     * Crop targets for the three picture slots, indexed by the slot number the adapter reports.
     */
    private Uri[] uris = new Uri[3];
    /**
     * index and itemPos are captured when the pick result arrives and reused when the crop result
     * comes back.
     */
    private int index;
    private int itemPos;
    private UriModel model;
    /**
     * Remote URLs, one UriModel per goods item in datas.list order; "" marks a slot with no
     * uploaded picture.
     */
    private List<UriModel> photos = new ArrayList<>();
    private int order_id;
    /**
     * Item whose pictures are uploading; it equals adapter.photos.size() once nothing is left.
     */
    private int pos = 0;
    /**
     * Slot (0, 1 or 2) of the upload now in flight at pos.
     */
    private int type = 0;
    /**
     * Set once an item's last picture is stored, which lets the callback move on to the next item.
     */
    private boolean isFirst = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_order_comment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // The intent must carry a "foods_data" parcel, since datas.list is read right away;
        // order_id falls back to 0.
        datas = getActivity().getIntent().getParcelableExtra("foods_data");
        order_id = getActivity().getIntent().getIntExtra("order_id", 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderCommentAdapter(getActivity(), datas.list);
        mRecycler.setAdapter(adapter);
        adapter.setPhotosNull();
        adapter.setDescribeNull();
        // Pre-filling "" for every item lets postComment index photos by item and compare slots
        // with "" without null checks.
        if (datas.list != null) {
            for (int i = 0; i < datas.list.size(); i++) {
                UriModel model = new UriModel();
                model.uri1 = "";
                model.uri2 = "";
                model.uri3 = "";
                photos.add(model);
            }
        }
        mRefresh.setOnRefreshListener(this);
        // Rows come from the intent, so loading only has to end the refresh indicator.
        loadData();
    }

    @Override
    public void loadData() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the picked image; it starts the crop as request 3, which only has to show
        // the file the crop already wrote.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (data != null) {
                    // With no returned data, fileUri keeps whatever value it held before.
                    fileUri = data.getData();
                }
                index = adapter.getPosition();
                itemPos = adapter.getItemPosition();
                // For example, with itemPos 1, uris[1] gets a fresh output Uri, and the crop
                // writes an 800x800 JPEG there.
                uris[itemPos] = getOutputMediaFileUri();
                CropImageUri(fileUri, uris[itemPos], 800, 800, 3);
            } else if (requestCode == 3) {
                adapter.replaceImage(index, itemPos, uris[itemPos]);
            }
        }
    }

    /**
     * Asks the system crop activity for a 1:1, scaled outputX by outputY JPEG written to outputUri
     * instead of returned as a bitmap; the result comes back to onActivityResult under
     * requestCode.
     */
    protected void CropImageUri(Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.complete_comment)
    public void setmCompleteComment() {
        // Restarts the chain at the first item with a photo. Qiniu's put returns before its
        // completion runs, so resetting type after the call still takes effect before the first
        // completion.
        pos = skipEmpty(0);
        // No item has a first picture, so the comment is sent without any upload.
        if (pos == adapter.photos.size()) {
            postComment();
            return;
        }
        showLoading("上传图片中...");
        uploadPic(adapter.photos.get(pos).uri1.getPath());
        type = 0;
    }

    /**
     * Returns the first index at or after from whose first-slot path is non-empty, or the list
     * size. With paths "", "a", "" it returns 1 from 0 and 3 from 2.
     */
    private int skipEmpty(int from) {
        // Only the first slot is checked.
        while (from < adapter.photos.size() && adapter.photos.get(from).uri1.getPath().equals("")) {
            from++;
        }
        return from;
    }

    // Uploads the photos of each item one after another, then posts the comment.
    private void uploadPic(String filePath) {
        try {
            UploadManager uploadManager = new UploadManager();
            // For a path "/dir/crop.jpg" the filename is "crop.jpg", and the key becomes the
            // member id, a slash, then "crop.jpg".
            String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            String key = PrefHelper.getMemberId(getActivity()) + "/" + filename;
            String token = PrefHelper.getQiNiuToken(getActivity());
            uploadManager.put(filePath, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // The fragment has left its activity, so the result is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    // A failed upload hides the loading dialog and ends the chain, so no comment
                    // is sent.
                    if (info == null || !info.isOK()) {
                        hideLoading();
                        return;
                    }
                    String uri = PrefHelper.getHost(getActivity()) + key;
                    // type names the slot that just finished. Its URL goes into photos at pos;
                    // then either the next slot of the same item uploads, or the item is marked
                    // done. Slots are tried in order, so an empty second slot ends the item even
                    // if the third is set.
                    switch (type) {
                        case 0:
                            if (pos < adapter.photos.size()) {
                                photos.get(pos).uri1 = uri;
                                if (!adapter.photos.get(pos).uri2.getPath().equals("")) {
                                    type = 1;
                                    uploadPic(adapter.photos.get(pos).uri2.getPath());
                                } else {
                                    type = 0;
                                    isFirst = true;
                                }
                            }
                            break;
                        case 1:
                            if (pos < adapter.photos.size()) {
                                photos.get(pos).uri2 = uri;
                                if (!adapter.photos.get(pos).uri3.getPath().equals("")) {
                                    type = 2;
                                    uploadPic(adapter.photos.get(pos).uri3.getPath());
                                } else {
                                    type = 0;
                                    isFirst = true;
                                }
                            }
                            break;
                        case 2:
                            if (pos < adapter.photos.size()) {
                                photos.get(pos).uri3 = uri;
                                type = 0;
                                isFirst = true;
                            }
                            break;
                    }

                    // Jumps to the next item with a first picture; when none is left, pos becomes
                    // the list size.
                    if (type == 0 && isFirst) {
                        pos = skipEmpty(pos + 1);
                        if (pos < adapter.photos.size()) {
                            uploadPic(adapter.photos.get(pos).uri1.getPath());
                        }
                    }

                    // Example: with two items, where item 0 has two pictures and item 1 none, uri1
                    // and then uri2 upload. The second callback finds uri3 empty, and skipEmpty(1)
                    // gives 2, which equals the size, so the comment is posted.
                    if (pos == adapter.photos.size()) {
                        hideLoading();
                        postComment();
                    }
                }
            }, null);
        } catch (Exception e) {
            // Errors raised while starting an upload are only logged here.
            e.printStackTrace();
        }
    }

    /**
     * Builds one OrderCommentModel per goods item in datas.list order, holding three picture URLs
     * ("" for an empty slot) and the item's text, then sends them all with order_id.
     */
    private void postComment() {
        List<OrderCommentModel> list = new ArrayList<>();
        for (int i = 0; i < datas.list.size(); i++) {
            OrderCommentModel model = new OrderCommentModel();
            String[] pics = new String[3];
            if (photos != null) {
                if (!photos.get(i).uri1.equals("")) {
                    pics[0] = photos.get(i).uri1;
                } else {
                    pics[0] = "";
                }

                if (!photos.get(i).uri2.equals("")) {
                    pics[1] = photos.get(i).uri2;
                } else {
                    pics[1] = "";
                }

                if (!photos.get(i).uri3.equals("")) {
                    pics[2] = photos.get(i).uri3;
                } else {
                    pics[2] = "";
                }
            } else {
                pics[0] = "";
                pics[1] = "";
                pics[2] = "";
            }
            model.goods_id = datas.list.get(i).goods_id;
            // With no descriptions at all every item gets blank text; otherwise describeList is
            // indexed by item, so it needs an entry for each one.
            if (adapter.describeList.size() == 0) {
                model.content = "";
            } else {
                model.content = adapter.describeList.get(i).describe;
            }
            model.photos = pics;
            list.add(model);
        }
        OrderCommentRequest request = new OrderCommentRequest();
        request.order_id = order_id;
        request.comment_list = list;
        // On success the ORDER_TYPE broadcast is sent and the host activity closes; on failure
        // nothing happens and the screen stays open.
        OrderNetManager.Instance.comment(request, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                SendBroadcast.getInstance(OrderCommentFragment.this.getActivity(), SendBroadcast.ORDER_TYPE);
                OrderCommentFragment.this.getActivity().finish();
            }

            @Override
            protected void onFailure(int code) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is torn down.
        ButterKnife.unbind(this);
    }
}
