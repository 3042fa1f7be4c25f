/*
 * Lets a user compose a note with a title, a body, labels in three slots, photos and goods. It
 * then uploads the local photos one at a time and submits the note, either as a new release or as
 * an edit of an existing one. initView reads the launching intent to choose the mode and prefill
 * the screen, and onActivityResult feeds picked photos, goods and labels into the adapters and
 * into the labels and goods lists. The release click validates the input, then startUploadPic
 * chains the uploads through one completion handler that shares the index counter and the photos
 * list; once the last upload completes, postNote sends the request. labelCloseStatus keeps the
 * close icons in step with the number of labels.
 */
package com.lorrevel.remay.ui.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteEditRequest;
import com.lorrevel.remay.net.model.request.NoteReleaseRequest;
import com.lorrevel.remay.net.model.transmit.NoteData;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.FileUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 发布笔记
 */

public class NoteReleaseFragment extends BaseListFragment {

    @Bind(R.id.title)
    EditText mTitle;
    @Bind(R.id.label1)
    TextView mLabel1;
    @Bind(R.id.label2)
    TextView mLabel2;
    @Bind(R.id.label3)
    TextView mLabel3;
    @Bind(R.id.content)
    EditText mContent;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.goods_title)
    TextView mGoodsTitle;
    @Bind(R.id.recycler_goods)
    RecyclerView mRecyclerGoods;

    @Bind(R.id.srcollview)
    ScrollView mSrcollview;

    @Bind(R.id.release)
    TextView mRelease;

    /**
     * In release mode selectedPhotos starts with the single path handed over by the intent, while
     * selectedGoodsPhotos starts empty; initView gives each list to its adapter.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    ArrayList<String> selectedGoodsPhotos = new ArrayList<>();
    @Bind(R.id.note_layout)
    LinearLayout mNoteLayout;
    @Bind(R.id.close1)
    ImageView mClose1;
    @Bind(R.id.close2)
    ImageView mClose2;
    @Bind(R.id.label_layout2)
    FrameLayout mLabelLayout2;
    @Bind(R.id.label_layout)
    LinearLayout mLabelLayout;
    @Bind(R.id.close3)
    ImageView mClose3;
    @Bind(R.id.label_layout3)
    FrameLayout mLabelLayout3;


    private PhotoAdapter photoAdapter;
    private PhotoGoodsAdapter photoGoodsAdapter;

    /**
     * Label names in slot order: index 0 is shown by mLabel1, index 1 by mLabel2 and index 2 by
     * mLabel3, and setmClose shifts later names up when a slot is closed.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Goods ids sent with the note. Request code 16 writes into this list at the goods adapter's
     * position, so its order has to follow that adapter's order.
     */
    List<Integer> goods = new ArrayList<>();
    /**
     * Remote URL of each photo, added as its upload completes and in upload order; postNote sends
     * this list as the request's photos.
     */
    private List<String> photos = new ArrayList<>();

    private NoteData noteData;
    /**
     * Captured from the inputs in onClick, so that postNote, which runs later from an upload
     * callback, sends the values that passed validation.
     */
    private String title, content;
    /**
     * Set only in edit mode, from the intent; the release request does not carry it.
     */
    private int note_id;
    /**
     * 记录当前要上传第几张图片
     */
    private int index = 0;
    /**
     * Kept in a field so the anonymous handler can pass itself to the next uploadSinglePic call.
     */
    private UpCompletionHandler upCompletionHandler;

    public boolean isEdit = false;//根据编辑和发布判断，标示此处进入是什么状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is assigned here and returned, and binding it fills every @Bind field through
        // the generated binder.
        rootView = inflater.inflate(R.layout.fragment_note_release, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // The mode and all prefill values come from the activity's intent. These locals shadow the
        // fields of the same names, and only note_id and the label names reach fields, inside the
        // edit branch.
        isEdit = getActivity().getIntent().getBooleanExtra("is_edit", false);
        int note_id = getActivity().getIntent().getIntExtra("note_id", 0);
        String title = getActivity().getIntent().getStringExtra("title");
        String content = getActivity().getIntent().getStringExtra("content");
        String[] labels = getActivity().getIntent().getStringArrayExtra("labels");
        String[] photos = getActivity().getIntent().getStringArrayExtra("photos");
        String[] covers = getActivity().getIntent().getStringArrayExtra("covers");
        int[] id = getActivity().getIntent().getIntArrayExtra("id");
        if (!isEdit) {
            String filePath = getActivity().getIntent().getStringExtra("filePath");
            selectedPhotos.add(filePath);
        }
        // Both grids use four columns; each adapter also gets its recycler view and this fragment.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        photoAdapter = new PhotoAdapter(getActivity(), selectedPhotos, mRecycler, 8, this);
        mRecycler.setAdapter(photoAdapter);
        mRecyclerGoods.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        photoGoodsAdapter = new PhotoGoodsAdapter(getActivity(), selectedGoodsPhotos, mRecyclerGoods, 8, this);
        mRecyclerGoods.setAdapter(photoGoodsAdapter);
        mContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the content box, its parent is asked not to intercept
                // touches, so drags move the text rather than the surrounding layout; ACTION_UP
                // lets the parent intercept again. ACTION_MASK strips the pointer-index bits, so
                // the comparison also works for multi-touch actions. Returning false leaves the
                // event for the EditText to handle itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        if (isEdit) {
            this.note_id = note_id;
            mTitle.setText(title);
            mContent.setText(content);
            photoAdapter.addPhotos(Arrays.asList(photos));
            // Null covers are skipped here, and ids equal to zero are skipped in the loop further
            // down.
            for (int i = 0; i < covers.length; i++) {
                if (covers[i] != null) {
                    photoGoodsAdapter.addPhotos(covers[i]);
                }
            }
            for (int i = 0; i < labels.length; i++) {
                this.labels.add(labels[i]);
            }
            // Only the first three names get slot text, although every name from the intent is
            // kept in the labels list.
            if (labels.length > 0) {
                mLabel1.setText(labels[0]);
            }
            if (labels.length > 1) {
                mLabel2.setText(labels[1]);
            }
            if (labels.length > 2) {
                mLabel3.setText(labels[2]);
            }
            // Shows one close icon per filled slot, counted from the labels just loaded.
            labelCloseStatus();
            for (int i = 0; i < id.length; i++) {
                if(!(id[i] == 0))
                    goods.add(id[i]);
            }
        }
    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.release)
    public void onClick() {
        title = mTitle.getText().toString();
        content = mContent.getText().toString();
        // Checks run in order and only the first failing one shows its message; for example, an
        // empty title is reported even if the content is also empty. A title of 1 to 30 characters
        // passes. Labels, adapter photo paths and goods must each be non-empty.
        if (title.length() == 0) {
            ToastUtils.show(getActivity(), "\u8bf7\u586b\u5199\u6807\u9898");
        } else if (title.length() > 30) {
            ToastUtils.show(getActivity(), "\u6807\u9898\u5185\u5bb9\u4e0d\u8d85\u8fc730\u5b57");
        } else if (content.length() == 0) {
            ToastUtils.show(getActivity(), "\u8bf4\u4e9b\u70b9\u4ec0\u4e48\u5427");
        } else if (labels.size() == 0) {
            ToastUtils.show(getActivity(), "\u81f3\u5c11\u4e00\u4e2a\u6807\u7b7e");
        } else if (photoAdapter.photoPaths.size() == 0) {
            ToastUtils.show(getActivity(), "\u81f3\u5c11\u4e00\u4e2a\u56fe\u7247");
        } else if (goods.size() == 0) {
            ToastUtils.show(getActivity(), "\u81f3\u5c11\u4e00\u4e2a\u5546\u54c1");
        } else {
            showLoading("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247...");
            startUploadPic();
            // Disabling release keeps a second tap from starting another upload chain while this
            // one runs. The upload-failure path and postNote's failure paths enable it again.
            mRelease.setEnabled(false);
        }
    }

    /**
     * Uploads the adapter's paths one after another: each completion increments index and starts
     * the next upload, and when index equals the number of paths, postNote runs. For three paths:
     * upload 0, index becomes 1; upload 1, index becomes 2; upload 2, index becomes 3, which
     * equals 3, so the note is posted. Nothing starts when there are no paths, a case onClick
     * already rules out.
     */
    private void startUploadPic() {
        final ArrayList<String> photoPaths = photoAdapter.photoPaths;
        if (photoPaths != null && photoPaths.size() > 0) {
            upCompletionHandler = new UpCompletionHandler() {

                public void complete(String key, ResponseInfo info,
                                     JSONObject response) {
                    // uploadSinglePic gives a null info and a null response for a path that is
                    // already a URL. In that case key holds that URL, which is kept as it is.
                    if (info == null && response == null) {
                        String uri = key;
                        photos.add(uri);
                    } else if (!info.isOK()) {
                        // By the time the network answers, the fragment may have lost its activity
                        // or its views; then the failure is dropped without a message.
                        if (getActivity() == null || mRelease == null) {
                            return;
                        }
                        ToastUtils.show(getActivity(), "\u7f51\u7edc\u5361\u987f,\u4e0a\u4f20\u5931\u8d25");
                        hideLoading();
                        mRelease.setEnabled(true);
                        return;
                    } else {
                        // The URL of an uploaded photo is the stored host followed by the object
                        // key.
                        String uri = PrefHelper.getHost(getActivity()) + key;
                        photos.add(uri);
                    }
                    //判断，如果完成的索引已经超过图片总张数，则不再递归继续执行
                    index++;
                    if (index == photoPaths.size()) {
                        hideLoading();
                        postNote();//上传图片完成后，发布动态
                    } else {
                        // The next upload starts only from inside this callback, so there is one
                        // upload in flight at a time, and photos keeps the same order as the
                        // adapter's paths.
                        uploadSinglePic(index, upCompletionHandler);//递归上传图片
                    }
                }
            };
            uploadSinglePic(index, upCompletionHandler);
        }
    }

    //上传图片
    private void uploadSinglePic(int index, UpCompletionHandler completionHandler) {
        UploadManager uploadManager = new UploadManager();
        String filePath = photoAdapter.photoPaths.get(index);
        //如果是网络图片路径的话，直接返回路径，不作上传操作
        String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        String key = PrefHelper.getMemberId(getActivity()) + "/" + filename;
        String token = PrefHelper.getQiNiuToken(getActivity());
        if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            completionHandler.complete(filePath, null, null);
        } else {
            uploadManager.put(filePath, key, token, completionHandler, null);
        }
    }

    private void uploadPic(String filePath) {
        try {
            UploadManager uploadManager = new UploadManager();
            String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            String key = PrefHelper.getMemberId(getActivity()) + "/" + filename;
            String token = PrefHelper.getQiNiuToken(getActivity());
            uploadManager.put(filePath, key, token, new UpCompletionHandler() {
                public void complete(String key, ResponseInfo info,
                                     JSONObject response) {
                    String uri = PrefHelper.getHost(getActivity()) + key;
                    photos.add(uri);
                    index++;
                    if (index < photoAdapter.photoPaths.size()) {
                        String path = photoAdapter.photoPaths.get(index);
                        if (path.startsWith("http://") || path.startsWith("https://")) {
                            photos.add(uri);
                            index++;
                        } else {
                            uploadPic(photoAdapter.photoPaths.get(index));
                        }
                    }
                    //递归条件
                    if (index == photoAdapter.photoPaths.size()) {
                        hideLoading();
                        postNote();//上传图片完成后，发布动态
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发布或编辑笔记
    private void postNote() {
        if (isEdit) {
            NoteEditRequest request = new NoteEditRequest();
            request.note_id = note_id;
            request.title = title;
            request.content = content;
            request.labels = labels.toArray(new String[labels.size()]);
            request.goods = goods.toArray(new Integer[goods.size()]);
            request.photos = photos.toArray(new String[photos.size()]);
            ShareNetManager.Instance.noteEdit(request, new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    ToastUtils.show(getActivity(), "\u7b14\u8bb0\u7f16\u8f91\u6210\u529f\uff0c\u7b49\u5f85\u5ba1\u6838");
                    // On success the hosting activity finishes, which closes this screen.
                    getActivity().finish();
                }

                @Override
                protected void onFailure(int code) {
                    // Re-enabled so the user can tap release again, from the first photo.
                    if (mRelease != null) {
                        mRelease.setEnabled(true);
                    }
                    // Clearing photos keeps a retry from appending a second set of URLs after the
                    // first one, and index must restart at 0 because the upload chain counts up
                    // from it to the number of paths.
                    index = 0;
                    photos.clear();
                }
            });
        } else {
            NoteReleaseRequest request = new NoteReleaseRequest();
            request.title = title;
            request.content = content;
            request.labels = labels.toArray(new String[labels.size()]);
            request.goods = goods.toArray(new Integer[goods.size()]);
            request.photos = photos.toArray(new String[photos.size()]);
            ShareNetManager.Instance.noteRelease(request, new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    ToastUtils.show(getActivity(), "\u7b14\u8bb0\u53d1\u5e03\u6210\u529f\uff0c\u7b49\u5f85\u5ba1\u6838");
                    // Only a new release sends the user-info broadcast before the screen closes.
                    SendBroadcast.getInstance(getActivity(),SendBroadcast.USER_INFO_TYPE);
                    getActivity().finish();
                }

                @Override
                protected void onFailure(int code) {
                    // Re-enabled so the user can tap release again, from the first photo.
                    if (mRelease != null) {
                        mRelease.setEnabled(true);
                    }
                    // Same reset as in the edit branch, so a retried release uploads from the
                    // first path into an empty photos list.
                    index = 0;
                    photos.clear();
                }

            });
        }
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @OnClick({R.id.label1, R.id.label2, R.id.label3})
    public void onClick(View view) {
        // Each label slot opens the same search screen but with its own request code (12, 13 or
        // 14), which onActivityResult uses to know which slot the picked name fills.
        switch (view.getId()) {
            case R.id.label1:
                //添加标签
                Intent intent1 = new Intent(getActivity(), NoteSearchActivity.class);
                startActivityForResult(intent1, 12);
                break;
            case R.id.label2:
                Intent intent2 = new Intent(getActivity(), NoteSearchActivity.class);
                startActivityForResult(intent2, 13);
                break;
            case R.id.label3:
                Intent intent3 = new Intent(getActivity(), NoteSearchActivity.class);
                startActivityForResult(intent3, 14);
                break;
        }
    }

    @OnClick({R.id.close1, R.id.close2, R.id.close3})
    public void setmClose(View view) {
        // Closing a slot removes its name from labels, so later names shift up; the slot texts are
        // then rewritten from the list, and the slot that became empty gets the placeholder text.
        // Example with labels a, b, c and close1: a is removed, slot 1 shows b, slot 2 shows c and
        // slot 3 gets the placeholder.
        switch (view.getId()) {
            case R.id.close1:
                switch (labels.size()) {
                    case 0:
                        mLabelLayout2.setVisibility(View.INVISIBLE);
                        mLabelLayout3.setVisibility(View.INVISIBLE);
                        mLabel1.setText("\u6dfb\u52a0\u6807\u7b7e");
                        break;
                    case 1:
                        mLabelLayout2.setVisibility(View.INVISIBLE);
                        labels.clear();
                        mLabel1.setText("\u6dfb\u52a0\u6807\u7b7e");
                        break;
                    case 2:
                        labels.remove(0);
                        mLabel1.setText(labels.get(0));
                        mLabel2.setText("\u6dfb\u52a0\u6807\u7b7e");
                        mLabelLayout3.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        mLabelLayout3.setVisibility(View.VISIBLE);
                        labels.remove(0);
                        mLabel1.setText(labels.get(0));
                        mLabel2.setText(labels.get(1));
                        mLabel3.setText("\u6dfb\u52a0\u6807\u7b7e");
                        break;
                    default:
                        break;
                }
                labelCloseStatus();
                break;
            case R.id.close2:
                // close2 removes index 1, so slot 1 keeps its name. With two labels, slot 2 goes
                // back to the placeholder and slot 3 is hidden.
                switch (labels.size()) {
                    case 0:
                        mLabelLayout2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        labels.remove(0);
                        mLabelLayout2.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        labels.remove(1);
                        mLabel2.setText("\u6dfb\u52a0\u6807\u7b7e");
                        mLabelLayout2.setVisibility(View.VISIBLE);
                        mLabelLayout3.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        mLabelLayout3.setVisibility(View.VISIBLE);
                        labels.remove(1);
                        mLabel2.setText(labels.get(1));
                        mLabel3.setText("\u6dfb\u52a0\u6807\u7b7e");
                        break;
                    default:
                        break;
                }
                labelCloseStatus();
                break;
            case R.id.close3:
                // close3 removes index 2; labelCloseStatus shows this icon only when three labels
                // exist.
                mLabelLayout3.setVisibility(View.VISIBLE);
                labels.remove(2);
                mLabel3.setText("\u6dfb\u52a0\u6807\u7b7e");
                labelCloseStatus();
                break;
            default:
                break;
        }
    }

    /**
     * n labels make the first n close icons visible and the rest invisible, for n from 0 to 3. A
     * size above three matches no case and leaves the icons as they are.
     */
    private void labelCloseStatus() {
        switch (labels.size()) {
            case 0:
                mClose1.setVisibility(View.INVISIBLE);
                mClose2.setVisibility(View.INVISIBLE);
                mClose3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mClose1.setVisibility(View.VISIBLE);
                mClose2.setVisibility(View.INVISIBLE);
                mClose3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mClose1.setVisibility(View.VISIBLE);
                mClose2.setVisibility(View.VISIBLE);
                mClose3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mClose1.setVisibility(View.VISIBLE);
                mClose2.setVisibility(View.VISIBLE);
                mClose3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code has its own if-block: 1 sends picked photos to the image editor, 4
        // appends the edited file, 18 replaces the photo at the adapter's position, 15 and 16 add
        // or replace goods, and 12 to 14 fill label slots. A duplicate label returns early from
        // the whole method.
        List<String> headphotos = new ArrayList<>();
        List<String> Tiephotos = new ArrayList<>();
        List<String> goodsphotos=new ArrayList<>();
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                //图片编辑
                Intent it = new Intent(getActivity(), EditImageActivity.class);
                //预览路径
                it.putStringArrayListExtra("file_path", (ArrayList) photos);
                //保存路径
                it.putExtra("extra_output", FileUtils.getEmptyFile("IMG_" + System.currentTimeMillis() + ".jpg")
                        .getAbsolutePath());
                // The editor's result comes back under request code 4, which is handled just
                // below.
                startActivityForResult(it, 4);
            }
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            //图片编辑之后
            String newFilePath = data.getStringExtra("save_file_path");
            Tiephotos.add(newFilePath);
            photoAdapter.addPhotos(Tiephotos);
        }
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> Modifyphotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The adapter's current position decides which photo ModifyPhotos replaces.
            int index=photoAdapter.getPosition();
            photoAdapter.ModifyPhotos(Modifyphotos,index);
        }
        if (requestCode == 15 && resultCode == Activity.RESULT_OK && data != null) {
           Bundle bundle=data.getExtras();
            int goods_id=bundle.getInt("goods_id",0);
           String goods_cover=bundle.getString("goods_cover");
            // goods_id is 0 if the extra is missing. Like addPhotos, a repeated pick moves to the end.
            goods.remove(Integer.valueOf(goods_id));
            goods.add(goods_id);
            photoGoodsAdapter.addPhotos(goods_cover);
        }
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle=data.getExtras();
            int goods_id=bundle.getInt("goods_id",0);
            String goods_cover=bundle.getString("goods_cover");
            int index=photoGoodsAdapter.getPosition();
            // Like ModifyPhotos: the tapped slot takes the new id unless that goods is listed.
            if (!goods.contains(goods_id)) {
                // Writes the new id into the same position the goods adapter reports, so that
                // position has to lie within goods.
                goods.set(index, goods_id);
            }
            photoGoodsAdapter.ModifyPhotos(goods_cover,index);
        }
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            bundle.getInt("label_id", 0);
            String label_name = bundle.getString("label_name");
            boolean repetition = false;
            // A name already present in any slot ends the method with nothing changed.
            if(!ValidationUtils.isNullOrEmpty(labels)){
                for (String b : labels) {
                    if (b.equals(label_name)) {
                        repetition = true;
                        break;
                    }
                }
                if (repetition) {
                    return;
                }
            }
            // A filled slot 1 takes the new name in place; an empty one adds it.
            boolean added = labels.isEmpty();
            if (added) {
                labels.add(label_name);
            } else {
                labels.set(0, label_name);
            }
            // Slot 1 shows the new name, and a newly added label opens slot 2 with the placeholder.
            mLabel1.setText(label_name);
            if (added) {
                mLabel2.setText("\u6dfb\u52a0\u6807\u7b7e");
                mLabelLayout2.setVisibility(View.VISIBLE);
            }
            labelCloseStatus();
        }
        if (requestCode == 13 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            bundle.getInt("label_id", 0);
            String label_name = bundle.getString("label_name");
            boolean repetition = false;
            for (String b : labels) {
                if (b.equals(label_name)) {
                    repetition = true;
                    break;
                }
            }
            if (repetition) {
                return;
            }
            // A filled slot 2 takes the new name in place; otherwise it is added.
            boolean added = labels.size() < 2;
            if (added) {
                labels.add(label_name);
            } else {
                labels.set(1, label_name);
            }

            // Slot 2 is updated once two labels exist; slot 3 opens when the label was added.
            if (labels.size() >= 2) {
                mLabel2.setText(label_name);
                if (added) {
                    mLabel3.setText("\u6dfb\u52a0\u6807\u7b7e");
                    mLabelLayout3.setVisibility(View.VISIBLE);
                }
            }
            labelCloseStatus();
        }
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            bundle.getInt("label_id", 0);
            String label_name = bundle.getString("label_name");
            boolean repetition = false;
            for (String b : labels) {
                if (b.equals(label_name)) {
                    repetition = true;
                    break;
                }
            }
            if (repetition) {
                return;
            }
            // A filled slot 3 takes the new name in place; otherwise it is added.
            if (labels.size() > 2) {
                labels.set(2, label_name);
            } else {
                labels.add(label_name);
            }
            if (labels.size() >= 3) {
                mLabel3.setText(label_name);
            }
            labelCloseStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is torn down, the generated binder's unbind nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
