/*
 * Shows one note in full and lets the viewer act on it. initView reads note_id from the host
 * activity's intent and calls loadData. Its success callback stores the response, builds the photo
 * pager, sets the praise, collect, follow, reward and review-state views, and calls handleData.
 * handleData fills the text, comments, up to four recommended goods and the share fields, then
 * starts loadNoteData for the grid of related notes, whose outcome drives setUIState. Praise,
 * collect and follow taps change the local flag and view at once and undo that change in the
 * request's failure callback. Comment, edit and reward screens are started for a result, and an OK
 * result reloads the whole page.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.CollectRequest;
import com.lorrevel.remay.net.model.request.FollowRequest;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.request.NoteDeleteRequest;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.request.NotePraiseRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.Note;
import com.lorrevel.remay.net.model.response.NoteDetailResponse;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.PhotosShowActivity;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.note.NoteReleaseActivity;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.CircleIndicator;
import com.lorrevel.remay.view.SpacesItemDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记详情
 */
public class NoteDetailFragment extends BaseListFragment {

    @Bind(R.id.avatar)
    CircleImageView mAvatar;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.attention)
    TextView mAttention;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.describe)
    TextView mDescribe;
    @Bind(R.id.attention_num)
    TextView mAttentionNum;
    @Bind(R.id.commment_layout)
    LinearLayout mCommmentLayout;
    @Bind(R.id.avatar_comment)
    CircleImageView mAvatarComment;
    @Bind(R.id.all_comment)
    TextView mAllComment;
    @Bind(R.id.image1)
    ImageView mImage1;
    @Bind(R.id.name1)
    TextView mName1;
    @Bind(R.id.current_price1)
    TextView mCurrentPrice1;
    @Bind(R.id.prime_price1)
    TextView mPrimePrice1;
    @Bind(R.id.image2)
    ImageView mImage2;
    @Bind(R.id.name2)
    TextView mName2;
    @Bind(R.id.current_price2)
    TextView mCurrentPrice2;
    @Bind(R.id.prime_price2)
    TextView mPrimePrice2;
    @Bind(R.id.image3)
    ImageView mImage3;
    @Bind(R.id.name3)
    TextView mName3;
    @Bind(R.id.current_price3)
    TextView mCurrentPrice3;
    @Bind(R.id.prime_price3)
    TextView mPrimePrice3;
    @Bind(R.id.line)
    View mLine;
    @Bind(R.id.image4)
    ImageView mImage4;
    @Bind(R.id.name4)
    TextView mName4;
    @Bind(R.id.current_price4)
    TextView mCurrentPrice4;
    @Bind(R.id.prime_price4)
    TextView mPrimePrice4;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.common_blank_layout)
    RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.collect)
    TextView mCollect;
    @Bind(R.id.comment)
    TextView mComment;
    @Bind(R.id.relate_goods)
    TextView mRelateGoods;
    @Bind(R.id.write_comment)
    TextView mWriteComment;
    @Bind(R.id.comment_recycler)
    RecyclerView mCommentRecycler;
    @Bind(R.id.revert_layout1)
    RelativeLayout mRevertLayout1;
    @Bind(R.id.revert_layout2)
    RelativeLayout mRevertLayout2;
    @Bind(R.id.revert_layout3)
    RelativeLayout mRevertLayout3;
    @Bind(R.id.revert_layout4)
    RelativeLayout mRevertLayout4;
    @Bind(R.id.indicator)
    CircleIndicator mIndicator;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.relate_layout)
    LinearLayout mRelateLayout;
    @Bind(R.id.write_comment_layout)
    LinearLayout mWriteCommentLayout;

    @Bind(R.id.check_remark)
    TextView mCheckRemark;

    @Bind(R.id.btn_reward)
    TextView mBtnReward;

    @Bind(R.id.reward_num)
    TextView mRewardNum;

    /**
     * Local copies of the server flags. The click handlers flip these and the views before the
     * request goes out, and a failed request flips them back.
     */
    private boolean is_collect = false;
    private boolean is_praise = false;
    private boolean is_attention = false;
    /**
     * Count shown beside the praise view. Each tap adjusts it by one immediately and the failure
     * callback moves it back, so it can differ from the server value until the next load.
     */
    private int praise_num;
    /**
     * Author of the note. It is compared with PrefHelper.getMemberId to tell the viewer's own note
     * from others', which hides follow, skips avatar and reward navigation, and shows edit and
     * delete in the share dialog.
     */
    public int member_id;
    public String wechat_nickname;
    public String wechat_avatar;
    /**
     * Side length in pixels of each of the four square goods images, set in initView.
     */
    private int width;
    /**
     * Goods ids per recommendation slot, read by setmRelateGoods. A slot the latest response did
     * not fill keeps its earlier value, which is 0 before any load.
     */
    private int goods_id1;
    private int goods_id2;
    private int goods_id3;
    private int goods_id4;
    /**
     * Taken from the host intent's note_id extra, and 0 when that extra is absent. Every request
     * made here and every screen started here is keyed on it.
     */
    public int note_id;

    /**
     * Review state from the last load. callSharePlatform refuses to share while it is 0 or 2, and
     * because it starts at 0, sharing is refused until a load succeeds.
     */
    private int is_check;
    /**
     * 0 while the viewer has not rewarded this note. Any other value makes the reward button show
     * a toast instead of opening the payment screen.
     */
    private int isReward;


    private NoteDetailcommentAdapter commentAdapter;


    private AttentionAdapter attentionAdapter;

    /**
     * Kept so the next handleData can remove it before adding a new one; otherwise each reload
     * would add another spacing to the grid.
     */
    private SpacesItemDecoration spacesItemDecoration;

    private DialogUtils.BottomShareDialog bottomShareDialog;

    /**
     * Filled by handleData and read by callSharePlatform. shareUrlWx is used for the two WEIXIN
     * targets and shareUrl for QZONE and QQ.
     */
    private String shareUrl, shareUrlWx, shareCover, shareContent, shareTitle;

    /**
     * Last loaded note, used by editNote to prefill the edit screen.
     */
    private Note note;

    private ArrayList<String> urls;//存放相册的url集合

    /**
     * Must be set before ViewPagerAdapter is constructed, because the adapter and its pages read
     * the photos from it.
     */
    private NoteDetailResponse noteDetailResponse;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; this fragment returns its own inflated layout, which must
        // contain both its own ids and those the base binder requires.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_note_detail, container, false);
        // Binding here fills every @Bind field before initView or any click can run; onDestroyView
        // undoes it.
        ButterKnife.bind(this, rootView);
        setGuideResId(new Integer[]{
                R.mipmap.bg_guide_detail,
        });
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // getIntExtra falls back to 0 when the host was started without a note_id.
        note_id = getActivity().getIntent().getIntExtra("note_id",0);
        // The four images share the screen width minus 40 dp of margins. On a 1080-pixel screen
        // where 40 dp is 120 pixels, width = (1080 - 120) / 4 = 240, and integer division drops
        // any remainder.
        width = (RMApp.sWidth- DensityUtil.dip2px(getActivity(),40))/4;
        // Replacing the layout params makes each goods image a width-by-width square, whatever the
        // layout file says.
        mImage1.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        mImage2.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        mImage3.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        mImage4.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        loadData();
    }

    @Override
    public void loadData() {
        ShareNetManager.Instance.noteDetail(new NoteDetailRequest(note_id), new CallBack<NoteDetailResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteDetailResponse result) {
                // If the view was destroyed before the response arrived, the bound fields are null
                // and the response is dropped.
                if (mViewPager == null) {
                    return;
                }
                // Stored before the adapter is created on the next lines, because ViewPagerAdapter
                // builds its pages from this field.
                noteDetailResponse = result;
                //轮播图
                mViewPager.setLayoutParams(new FrameLayout.LayoutParams(RMApp.sWidth,RMApp.sWidth));
                // The pager has just been made a square as wide as the screen, matching the square
                // pages built in ViewPagerItem. The indicator reads the pager's adapter, so it is
                // attached only after setAdapter.
                mViewPager.setAdapter(new ViewPagerAdapter());
                mIndicator.setViewPager(mViewPager);
                handleData(result);
                    //点赞
                if (result.note.is_praise == 0){
                    // Only 0 counts as not praised; any other value sets the flag and selects the
                    // view. The same rule applies to is_collect and is_follow below.
                    is_praise = false;
                    mAttentionNum.setSelected(false);
                } else {
                    is_praise = true;
                    mAttentionNum.setSelected(true);
                }
                //收藏
                if (result.note.is_collect == 0) {
                    is_collect = false;
                    mCollect.setSelected(false);
                } else {
                    is_collect = true;
                    mCollect.setSelected(true);
                }
                member_id = result.note.author.member_id;
                wechat_nickname = result.note.author.wechat_nickname;
                wechat_avatar = result.note.author.wechat_avatar;
                // INVISIBLE rather than GONE keeps the follow button's space in the layout on the
                // viewer's own note.
                if (member_id == PrefHelper.getMemberId(getActivity())) {
                    mAttention.setVisibility(View.INVISIBLE);
                } else {
                    mAttention.setVisibility(View.VISIBLE);
                }
                if (result.note.author.is_follow == 0) {
                    is_attention = false;
                    mAttention.setText("关注");
                } else {
                    is_attention = true;
                    mAttention.setText("已关注");
                }
                //获取相册url集合
                urls = new ArrayList<String>();
                // urls was replaced with a new list just above, so a reload does not append
                // duplicates. Each entry is the photo path passed through ValidationUtils.getUri,
                // and the list stays empty when the note has no photos.
                if (!ValidationUtils.isNullOrEmpty(result.note.photos)){
                    for (int i=0;i<result.note.photos.length;i++){
                        String url = ValidationUtils.getUri(result.note.photos[i]);
                        urls.add(url);
                    }
                }
                if (result.note != null) {
                    isReward = result.note.is_reward;
                    if (result.note.is_reward == 0) {
                        mBtnReward.setText("￥打赏");
                    } else {
                        mBtnReward.setText("已打赏");
                    }
                }
                // The green span covers exactly the digits of reward_num after the two-character
                // prefix. For reward_num 15 the digits sit at indexes 2 and 3, and the span runs
                // from 2 to 2 + 2 = 4, exclusive.
                SpannableStringBuilder builder = new SpannableStringBuilder("已有" + result.note.reward_num + "人打赏");
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources()
                        .getColor(R.color.holo_green_light));
                builder.setSpan(greenSpan, 2, String.valueOf(result.note.reward_num).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mRewardNum.setText(builder);

                // For another member's note, the first toolbar menu item gets the share icon. The
                // cast requires this fragment to be hosted by NoteDetailActivity, whose menu must
                // have at least one item.
                if (member_id != PrefHelper.getMemberId(getActivity())) {
                    NoteDetailActivity activity = (NoteDetailActivity)getActivity();
                    activity.mToolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_share);
                }

                if (result.note != null) {
                    // Review state 2 shows the remark line. If remark is null, the view keeps
                    // whatever text it already had.
                    if (result.note.is_check == 2) {
                        mCheckRemark.setVisibility(View.VISIBLE);
                        if (result.note.remark != null) {
                            mCheckRemark.setText(result.note.remark);
                        }
                    } else {
                        mCheckRemark.setVisibility(View.GONE);
                    }
                    // Saved for callSharePlatform, which blocks sharing for states 0 and 2.
                    is_check = result.note.is_check;
                }

            }

            // A failed detail load leaves the screen as it was.
            @Override
            protected void onFailure(int code) {

            }
        });


    }

    /**
     * 处理数据
     *
     * @param result
     */
    private void handleData(NoteDetailResponse result) {
        // Kept for editNote, which copies its title, content, labels and photos into the edit
        // screen.
        note = result.note;
        PicUtils.loadEQAvatar(getActivity(), result.note.author.wechat_avatar, mAvatar);
        mNickName.setText(result.note.author.wechat_nickname);
        mTitle.setText(result.note.title);//标题
        mDescribe.setText(result.note.content);//描述
        // praise_num is reset from the server here, discarding any local adjustment from earlier
        // taps.
        mAttentionNum.setText(String.valueOf(result.note.praise_num));
        praise_num = result.note.praise_num;
        mAllComment.setText("查看全部评论（" + result.note.comment_num + "）");

        //评论
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new comment adapter is created on each load, so a reload after writing a comment shows
        // the fresh comment_list.
        commentAdapter = new NoteDetailcommentAdapter(getActivity(), result.comment_list, this);
        mCommentRecycler.setAdapter(commentAdapter);

        //相关商品
        if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list)) {
            // The list size decides how many of the four slots are filled, in order, and items
            // past the fourth are ignored. With three items, slots 1 to 3 get a name, prices, an
            // id and a cover, while slot 4 keeps its earlier text and goods_id4. A missing name or
            // price leaves that text view unchanged.
            if (result.goods_recommend_list.size() >= 1) {
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(0).name)) {
                    mName1.setText(result.goods_recommend_list.get(0).name);
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(0).price)) {
                    // DecimalCheck formats the numeric string before the currency sign is
                    // prefixed. In every slot, price goes to the prime price view and discount to
                    // the current price view.
                    mPrimePrice1.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(0).price)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(0).discount)) {
                    mCurrentPrice1.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(0).discount)));
                }
                goods_id1 = result.goods_recommend_list.get(0).goods_id;
                // The cover is requested at a quarter of the screen width, while the view itself
                // is sized to width from initView.
                PicUtils.loadEqualRatioImages(getActivity(), result.goods_recommend_list.get(0).cover, mImage1,RMApp.sWidth/4);
            }
            if (result.goods_recommend_list.size() >= 2) {
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(1).name)) {
                    mName2.setText(result.goods_recommend_list.get(1).name);
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(1).discount)) {
                    mCurrentPrice2.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(1).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(1).price)) {
                    mPrimePrice2.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(1).price)));
                }
                goods_id2 = result.goods_recommend_list.get(1).goods_id;
                PicUtils.loadEqualRatioImages(getActivity(), result.goods_recommend_list.get(1).cover, mImage2,RMApp.sWidth/4);
            }
            if (result.goods_recommend_list.size() >= 3) {
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(2).name)) {
                    mName3.setText(result.goods_recommend_list.get(2).name);
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(2).discount)) {
                    mCurrentPrice3.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(2).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(2).price)) {
                    mPrimePrice3.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(2).price)));
                }
                goods_id3 = result.goods_recommend_list.get(2).goods_id;
                PicUtils.loadEqualRatioImages(getActivity(), result.goods_recommend_list.get(2).cover, mImage3,RMApp.sWidth/4);
            }
            if (result.goods_recommend_list.size() >= 4) {
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(3).name)) {
                    mName4.setText(result.goods_recommend_list.get(3).name);
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(3).discount)) {
                    mCurrentPrice4.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(3).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.goods_recommend_list.get(3).price)) {
                    mPrimePrice4.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods_recommend_list.get(3).price)));
                }
                goods_id4 = result.goods_recommend_list.get(3).goods_id;
                PicUtils.loadEqualRatioImages(getActivity(), result.goods_recommend_list.get(3).cover, mImage4,RMApp.sWidth/4);
            }
        }
        // All four prime price views get the strike-through on every load, whether or not their
        // slot was filled.
        Common.addStrike(mPrimePrice1);
        Common.addStrike(mPrimePrice2);
        Common.addStrike(mPrimePrice3);
        Common.addStrike(mPrimePrice4);
        shareTitle = result.note.title;
        // Null or empty note content falls back to the share_content string resource, so the
        // shared text always has content.
        if (ValidationUtils.isNullOrEmpty(result.note.content)) {
            shareContent = getResources().getString(R.string.share_content);
        } else {
            shareContent = result.note.content;
        }
        // A null cover becomes an empty string, and callSharePlatform builds the share image from
        // that value.
        if (result.note.cover == null) {
            shareCover = "";
        } else {
            shareCover = ValidationUtils.getUri(result.note.cover);
        }
        shareUrl = result.note.share_url;
        shareUrlWx = result.note.share_url_wx;

        //更多笔记
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The related-notes grid has two columns and gets a fresh adapter with no items. This
        // fragment receives its item clicks through onItemClick.
        attentionAdapter = new AttentionAdapter(getActivity(), null);
        mRecycler.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener(this);
        // The previous decoration is removed first because addItemDecoration stacks; without this,
        // each reload would widen the gaps.
        if (spacesItemDecoration != null) {
            mRecycler.removeItemDecoration(spacesItemDecoration);
        }
        spacesItemDecoration = new SpacesItemDecoration(10);
        mRecycler.addItemDecoration(spacesItemDecoration);
        // LOADING needs attentionAdapter, so it is set only after the adapter above exists; then
        // the related notes are requested.
        setUIState(LOADING);
        loadNoteData();
    }

    /**
     * Requests the related-notes list, built from the constant 3 with aim_id set to this note. The
     * callback either hands the list on or ends the loading state.
     */
    private void loadNoteData() {
        NoteListRequest request = new NoteListRequest(3);
        request.aim_id = note_id;
        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteListResponse result) {
                // mBlankLayout is null after unbinding, so a late response is ignored.
                if (mBlankLayout == null) {
                    return;
                }
                handleNoteData(result);
            }

            @Override
            protected void onFailure(int code) {
                // A failure ends the loading state as COMPLETE, which hides the placeholder,
                // rather than showing an error.
                if (mBlankLayout != null) {
                    setUIState(COMPLETE);
                }
            }
        });
    }

    /**
     * A null list shows the empty placeholder and clears the grid. Any non-null list, even an
     * empty one, shows the normal state and replaces the grid's items. Both paths leave the
     * adapter's loading state at 0.
     */
    private void handleNoteData(NoteListResponse result) {
        List<NoteModel> data = result.list;
        if (data == null) {
            setUIState(NULL);
            attentionAdapter.clear();

        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                attentionAdapter.setLoadingState(0);
            } else {
                attentionAdapter.setLoadingState(0);
            }
            attentionAdapter.replaceItems(data);
        }
    }

    /**
     * Within this class only states 0 (no notes), 3 (data shown), 5 (loading) and 6 (load failed)
     * are used.
     */
    public void setUIState(int resultState) {
        // NULL, ERROR, LOADING and COMPLETE all touch attentionAdapter, so this must not be called
        // before handleData has created it.
        switch (resultState) {
            case NULL://无数据
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                    // With no related notes, the list container is resized to the screen width by
                    // three quarters of it. For example, 1080 * 9 / 12 = 810 pixels tall; the
                    // multiplication happens before the division.
                    mListContainer.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth,RMApp.sWidth*9/12));
                }
                attentionAdapter.setLoadingState(0);
                mMessage.setText("还没有相关笔记噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                attentionAdapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case LOADING://加载中
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                // Loading state 1 is set on the adapter only here; the other handled states reset
                // it to 0.
                attentionAdapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                attentionAdapter.setLoadingState(0);
                break;
            default:
                break;
        }
    }

    /**
     * 单击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, so it must be a valid item index. The
        // tapped note opens in a new NoteDetailActivity stacked on this one.
        NoteModel model = (NoteModel) attentionAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        intent.putExtra("note_id", model.note_id);
        startActivity(intent);
    }

    @OnClick({R.id.all_comment, R.id.comment, R.id.write_comment_layout, R.id.relate_goods})
    public void onClick(View view) {
        // comment and write_comment_layout lead to the same comment screen under request code 11,
        // and onActivityResult answers that with a reload. The other two screens are started
        // without a result.
        switch (view.getId()) {
            case R.id.all_comment://查看全部评论
                Intent intent1 = new Intent(getActivity(), CommentListActivity.class);
                intent1.putExtra("note_id", note_id);
                startActivity(intent1);
                break;
            case R.id.comment://评论
            case R.id.write_comment_layout:
                Intent intent = new Intent(getActivity(), NoteCommentActivity.class);
                intent.putExtra("note_id", note_id);
                startActivityForResult(intent, 11);
                break;
            case R.id.relate_goods://相关商品
                Intent intent3 = new Intent(getActivity(), RelateGoodsActivity.class);
                intent3.putExtra("note_id", note_id);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 相关商品跳转
     *
     * @param view
     */
    @OnClick({R.id.revert_layout1, R.id.revert_layout2, R.id.revert_layout3, R.id.revert_layout4})
    public void setmRelateGoods(View view) {
        // One intent is built, and only its goods_id extra depends on which of the four layouts
        // was tapped. The id sent is whatever that slot held after the last load.
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        switch (view.getId()) {
            case R.id.revert_layout1:
                intent.putExtra("goods_id", goods_id1);
                break;
            case R.id.revert_layout2:
                intent.putExtra("goods_id", goods_id2);
                break;
            case R.id.revert_layout3:
                intent.putExtra("goods_id", goods_id3);
                break;
            case R.id.revert_layout4:
                intent.putExtra("goods_id", goods_id4);
                break;
        }
        startActivity(intent);
    }

    /**
     * 收藏
     */
    @OnClick(R.id.collect)
    public void setmCollect() {
        // The note id is wrapped in a one-element array because the collect request takes an array
        // of targets.
        Integer id[] = new Integer[1];
        id[0] = note_id;
        // The flag and selected state flip before the request so the view responds immediately;
        // operateCollect undoes this if the request fails.
        if (is_collect) {
            is_collect = false;
            mCollect.setSelected(false);
            operateCollect(0, id);
        } else {
            is_collect = true;
            mCollect.setSelected(true);
            operateCollect(1, id);
        }
    }

    /**
     * action 1 adds the note to the collection and 0 removes it, as setmCollect passes. The
     * callback only reports the outcome or rolls back.
     */
    private void operateCollect(final int action, Integer[] aim_id) {
        ShareNetManager.Instance.collect(new CollectRequest(1, action, aim_id), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (action == 0) {
                    ToastUtils.show(getActivity(), "取消收藏成功");
                } else {
                    ToastUtils.show(getActivity(), "收藏成功");
                }
            }

            @Override
            protected void onFailure(int code) {
                // Restores the state held before the tap: a failed removal (action 0) sets the
                // flag back to true, and a failed add sets it to false. The view may already be
                // unbound, hence the null check.
                is_collect = (action == 0);
                if (mCollect != null) {
                    mCollect.setSelected(is_collect);
                }
                if (action == 0) {
                    ToastUtils.show(getActivity(), "取消收藏失败");
                } else {
                    ToastUtils.show(getActivity(), "收藏失败");
                }
            }
        });
    }

    /**
     * 点赞
     */
    @OnClick(R.id.attention_num)
    public void setmAttentionNum() {
        Integer id[] = new Integer[1];
        id[0] = note_id;
        // Text and count move together by one, so the number matches the selected state without
        // waiting for the server: 7 becomes 8 on praise, and 8 becomes 7 on withdraw.
        if (is_praise) {
            is_praise = false;
            mAttentionNum.setSelected(false);
            mAttentionNum.setText(String.valueOf(praise_num - 1));
            praise_num--;
            ClickPraise(0,note_id);
        } else {
            is_praise = true;
            mAttentionNum.setSelected(true);
            mAttentionNum.setText(String.valueOf(praise_num + 1));
            praise_num++;
            ClickPraise(1,note_id);
        }
    }

    /**
     * praise_action is 1 to praise and 0 to withdraw. Success needs no change because the view was
     * already updated.
     */
    private void ClickPraise(final int praise_action, int note_id){
        ShareNetManager.Instance.notePraise(new NotePraiseRequest(praise_action,note_id), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {

            }

            @Override
            protected void onFailure(int code) {
                // Reverses the optimistic step. After praising moved the count from 7 to 8 (action
                // 1), failure sets is_praise to false and adds -1, giving 7 again; a failed
                // withdraw sets it to true and adds 1.
                is_praise = praise_action == 0;
                praise_num += is_praise ? 1 : -1;
                if (mAttentionNum != null) {
                    mAttentionNum.setSelected(is_praise);
                    mAttentionNum.setText(String.valueOf(praise_num));
                }
            }
        });
    }

    /**
     * 关注
     */
    @OnClick(R.id.attention)
    public void setmAttention() {
        // The follow target is the note's author, wrapped in a one-element array as the follow
        // request expects.
        Integer id[] = new Integer[1];
        id[0] = member_id;
        // Only the label changes immediately; attentionNote restores it if the request fails.
        if (is_attention) {
            is_attention = false;
            mAttention.setText("关注");
            attentionNote(0, id);
        } else {
            is_attention = true;
            mAttention.setText("已关注");
            attentionNote(1, id);
        }
    }

    private void attentionNote(final int action, Integer[] aim_id) {
        ShareNetManager.Instance.follow(new FollowRequest(1, action, aim_id), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (action == 0) {
                    ToastUtils.show(getActivity(), "取消关注成功");
                } else {
                    ToastUtils.show(getActivity(), "关注成功");
                }
            }

            @Override
            protected void onFailure(int code) {
                // action 0 was an unfollow, so a failure makes the flag true again and the label
                // returns to the followed text. A failed follow returns it to the unfollowed text.
                is_attention = action == 0;
                if (mAttention != null) {
                    mAttention.setText(is_attention ? "已关注" : "关注");
                }
            }
        });
    }

    /**
     * 头像跳转
     */
    @OnClick(R.id.avatar)
    public void setmAvatar() {//不是自己才跳转
        // Opening the profile is skipped for the viewer's own note; member_id stays 0 until the
        // detail has loaded.
        if (member_id != PrefHelper.getMemberId(getActivity())) {
            Intent intent = new Intent(getActivity(), SeeUserInfoActivity.class);
            intent.putExtra("title", wechat_nickname);
            intent.putExtra("member_id", member_id);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_reward)
    public void setmBtnReward() {
        // Rewarding is offered only on others' notes, and only while isReward from the last load
        // is 0. The payment screen is started with request code 21, so an OK result reloads the
        // page and updates the button.
        if (member_id != PrefHelper.getMemberId(getActivity())) {
            if (isReward == 0) {
                Intent intent = new Intent(getActivity(), RewardPayActivity.class);
                intent.putExtra("title", "打赏" + wechat_nickname);
                intent.putExtra("note_id", note_id);
                intent.putExtra("author_id", member_id);
                intent.putExtra("nickname", wechat_nickname);
                intent.putExtra("avatar", wechat_avatar);
                // The note title, kept in shareTitle, is sent as the content extra.
                intent.putExtra("content", shareTitle);
                startActivityForResult(intent, 21);
            } else {
                ToastUtils.show(getActivity(), "已打赏");
            }
        }

    }

    /**
     * 分享笔记
     */
    public void shareNote(){
        // A new dialog is built on each call, with mSelectInfoOnClick handling its buttons. The
        // layout holding edit and delete is made visible only for the viewer's own note.
        bottomShareDialog = DialogUtils.initBottomShareDialog(getActivity(), mSelectInfoOnClick);
        if (member_id == PrefHelper.getMemberId(getActivity())) {
            bottomShareDialog.mUse_layout.setVisibility(View.VISIBLE);
        }
        if (!bottomShareDialog.isShowing()) {
            bottomShareDialog.show();
        }
    }

    /**
     * 笔记编辑跳转
     */
    private void editNote() {
        // Before opening the editor, fetches the goods attached to this note (type 5, aim_id =
        // note_id, listorder 0), using the base fragment's current page.
        GoodsListRequest request = new GoodsListRequest(page);//商品相关
        request.type = 5;
        request.aim_id = note_id;
        request.listorder = 0;
        MallNetManager.Instance.goodsList(request, new CallBack<GoodsListResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsListResponse result) {
                // Both arrays have eight slots. Entries past the returned list size stay 0 for ids
                // and null for covers, and the editor receives all eight.
                int goodIds[] = new int[8];
                String covers[] = new String[8];
                if (result.list != null) {
                    for (int i = 0; i < result.list.size(); i++) {
                        goodIds[i] = result.list.get(i).goods_id;
                    }
                    for (int i = 0; i < result.list.size(); i++) {
                        covers[i] = result.list.get(i).cover;
                    }
                }
                // The editor opens in edit mode with the note's current fields, plus goods ids and
                // covers at matching indexes. Request code 18 makes an OK result reload this page.
                Intent intent = new Intent(getActivity(), NoteReleaseActivity.class);
                intent.putExtra("is_edit", true);//编辑是true
                intent.putExtra("note_id", note_id);
                intent.putExtra("title", note.title);
                intent.putExtra("content", note.content);
                intent.putExtra("labels", note.labels);
                intent.putExtra("photos", note.photos);
                intent.putExtra("id", goodIds);
                intent.putExtra("covers", covers);
                startActivityForResult(intent,18);
            }

            @Override
            protected void onFailure(int code) {
                // A failed goods fetch only stops the base fragment's refresh indicator; the
                // editor is not opened.
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Handles the buttons of the bottom share dialog and dismisses the dialog after any click,
     * including ids not listed in the switch.
     */
    View.OnClickListener mSelectInfoOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // true selects shareUrlWx for the two WEIXIN targets, while QZONE and QQ use shareUrl.
            switch (v.getId()) {
                case R.id.delete://删除笔记
                    showDeleteNoteDialog();
                    break;
                case R.id.wx:
                    callSharePlatform(SHARE_MEDIA.WEIXIN, true);
                    break;
                case R.id.wx_circle:
                    callSharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, true);
                    break;
                case R.id.qzone:
                    callSharePlatform(SHARE_MEDIA.QZONE, false);
                    break;
                case R.id.qq:
                    callSharePlatform(SHARE_MEDIA.QQ, false);
                    break;
                case R.id.edit://编辑
                    editNote();
                    break;
            }
            bottomShareDialog.dismiss();
        }
    };

    /**
     * Only a completed share is reported to the server, through shareStatus. Errors and
     * cancellations just show a toast naming the platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            shareStatus();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private void callSharePlatform(SHARE_MEDIA share_media, boolean isWx_url) {
        // Review states 0 and 2 block sharing with a toast, and every other value builds the
        // share. Because is_check starts at 0, a share tapped before the first successful load is
        // refused.
        switch (is_check) {
            case 0:
                ToastUtils.show(getActivity(), "笔记审核中");
                break;
            case 2:
                ToastUtils.show(getActivity(), "笔记审核失败");
                break;
            default:
                // The image is built from shareCover, which is an empty string when the note had
                // no cover.
                UMImage image = new UMImage(getActivity(), shareCover);
                String share_url;
                if (isWx_url) {
                    share_url = shareUrlWx;
                } else {
                    share_url = shareUrl;
                }
                // Title, text, target url, listener and image are set on one ShareAction and sent
                // to the chosen platform; results arrive in shareListener.
                new ShareAction(getActivity()).setPlatform(share_media)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(share_url)
                        .setCallback(shareListener)
                        .withMedia(image)
                        .share();
                break;
        }

    }

    /**
     * 弹出确认删除对话框
     */
    private void showDeleteNoteDialog() {
        // Builds a cancelable confirmation from the shared message layout, reusing its nick_name
        // view as the message line.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View hintView = View.inflate(getActivity(), R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        nickname.setText("笔记删除后不可找回，确定要删除\n这篇笔记吗？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and starts the request. The screen closes once deletion succeeds.
                dialog.dismiss();
                deleteNote();
            }
        });
    }

    /**
     * On success the host activity finishes with RESULT_OK, so a caller that started it for a
     * result receives OK. A failure changes nothing.
     */
    private void deleteNote() {
        ShareNetManager.Instance.noteDelete(new NoteDeleteRequest(note_id), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                ToastUtils.show(getActivity(), "删除成功");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Sends an empty BaseRequest after a completed share. The success toast appears only when this
     * report succeeds.
     */
    private void shareStatus() {
        ShareNetManager.Instance.shareStatus(new BaseRequest(), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }


    /**
     * Request codes 11 (comment), 18 (edit) and 21 (reward) all reload the full detail on
     * RESULT_OK, which also rebuilds the pager, comments, goods and related notes. Cancelled
     * results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            loadData();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field after the base teardown; callbacks that finish later see null
        // views and skip their updates.
        ButterKnife.unbind(this);
    }


    /**
     * Builds one page per photo up front and keeps them for its whole life, so instantiateItem
     * adds the stored view and destroyItem removes it. With no photos the count is 0 and the pager
     * is empty.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private List<View> photoViews;

        public ViewPagerAdapter() {
            initPhotoViews();
        }

        private void initPhotoViews() {
            photoViews = new ArrayList<>();
            // Reads the response stored just before construction; a reload builds a new adapter
            // over the new photos.
            if (!ValidationUtils.isNullOrEmpty(noteDetailResponse.note.photos)) {
                for (int i = 0; i < noteDetailResponse.note.photos.length; i++) {
                    ViewPagerItem item = new ViewPagerItem(getActivity(),i);
                    photoViews.add(item);
                }
            }
        }

        @Override
        public int getCount() {
            return photoViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is returned as its own key, so identity comparison matches a page to its
            // view.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(photoViews.get(position));
            return photoViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(photoViews.get(position));
        }
    }

    /**
     * One square, screen-wide page showing photos[position]. Tapping it opens the photo viewer at
     * that index with the urls list built in loadData.
     */
    private class ViewPagerItem extends LinearLayout {
        public ViewPagerItem(Context context,final int position) {
            super(context);
            // Inflated with attachToRoot false so the item's own layout params are kept, then
            // added to this LinearLayout at the end of the constructor.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_note_top_detail, this, false);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.Layout_top);
            ImageView image_top = (ImageView) view.findViewById(R.id.image_top);
            container.setLayoutParams(new LayoutParams(RMApp.sWidth,RMApp.sWidth));
            // The raw photo path is loaded here, while the viewer receives the getUri form of the
            // same entries from urls.
            PicUtils.loadSquareImage(getActivity(), noteDetailResponse.note.photos[position], image_top, RMApp.sWidth);
            final int finalI = position;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PhotosShowActivity.class);
                    // urls is read when the tap happens, not when the page is built, so it holds
                    // the list from the most recent load.
                    intent.putStringArrayListExtra("urls",urls);
                    intent.putExtra("position", finalI);
                    startActivity(intent);
                }
            });
            addView(view);
        }
    }

}
