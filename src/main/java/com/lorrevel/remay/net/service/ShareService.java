/*
 * Declares the sharing, note, reward, label, follow and collect endpoints for Retrofit, which
 * builds the implementation from these annotations. Each method serializes its one argument as the
 * POST body and returns an unstarted Call typed to the reply, and the interface itself holds no
 * state. Paths fall under rapiv2/share and rapiv2/note, plus rapiv2/member for collect, and all
 * are resolved relative to the base URL on the Retrofit instance. Writes such as editing,
 * praising, deleting, releasing, following, collecting and balance rewards decode into
 * BaseResponse. Reads and the reward call decode into dedicated response types.
 */
package com.lorrevel.remay.net.service;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.model.request.CollectRequest;
import com.lorrevel.remay.net.model.request.CommentRevertRequest;
import com.lorrevel.remay.net.model.request.FollowRequest;
import com.lorrevel.remay.net.model.request.LabelDetailRequest;
import com.lorrevel.remay.net.model.request.LabelListRequest;
import com.lorrevel.remay.net.model.request.NoteDeleteRequest;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.request.NoteEditRequest;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.request.NotePraiseRequest;
import com.lorrevel.remay.net.model.request.NoteReleaseRequest;
import com.lorrevel.remay.net.model.request.RewardListRequest;
import com.lorrevel.remay.net.model.request.RewardRequest;
import com.lorrevel.remay.net.model.request.TopicDetailRequest;
import com.lorrevel.remay.net.model.response.CommentListResponse;
import com.lorrevel.remay.net.model.response.DiscoveryHomeResponse;
import com.lorrevel.remay.net.model.response.LabelDetailResponse;
import com.lorrevel.remay.net.model.response.LabelListResponse;
import com.lorrevel.remay.net.model.response.MoreTopicResponse;
import com.lorrevel.remay.net.model.response.NoteDetailResponse;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.RewardListResponse;
import com.lorrevel.remay.net.model.response.RewardMoneyResponse;
import com.lorrevel.remay.net.model.response.RewardResponse;
import com.lorrevel.remay.net.model.response.TopicDetailResponse;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Several methods share request types. noteDetail and noteCommentList both post a
 * NoteDetailRequest. reward and balanceReward both post a RewardRequest, but to different paths
 * and with different reply types: RewardResponse for reward and BaseResponse for balanceReward.
 * discoveryHome, shareStatus, moreTopic and rewardMoney send only a BaseRequest. CommentRevert
 * starts with a capital letter, but it is called like any other method on the generated proxy.
 */
public interface ShareService {


	/**
	 * 分享广场
	 */
	@POST("rapiv2/share/discovery")
	Call<DiscoveryHomeResponse> discoveryHome(@Body BaseRequest baseRequest);



	/**
	 * 分享状态
	 */
	@POST("rapiv2/share/shareStatus")
	Call<BaseResponse> shareStatus(@Body BaseRequest baseRequest);



	/**
	 * 更多话题
	 */
	@POST("rapiv2/share/moreTopic")
	Call<MoreTopicResponse> moreTopic(@Body BaseRequest baseRequest);


	/**
	 * 话题详情
	 */
	@POST("rapiv2/share/topicDetail")
	Call<TopicDetailResponse> topicDetail(@Body TopicDetailRequest request);



	/**
	 * 笔记详情
	 */
	@POST("rapiv2/note/noteDetail")
	Call<NoteDetailResponse> noteDetail(@Body NoteDetailRequest request);


	/**
	 * 笔记编辑
	 */
	@POST("rapiv2/note/noteEdit")
	Call<BaseResponse> noteEdit(@Body NoteEditRequest request);


	/**
	 * 笔记点赞
	 */
	@POST("rapiv2/note/notePraise")
	Call<BaseResponse> notePraise(@Body NotePraiseRequest request);

	/**
	 * 留言回复
	 */
	@POST("rapiv2/note/comment")
	Call<BaseResponse> CommentRevert(@Body CommentRevertRequest request);

	/**
	 * 删除笔记
	 */
	@POST("rapiv2/note/noteDelete")
	Call<BaseResponse> noteDelete(@Body NoteDeleteRequest request);


	/**
	 * 笔记留言列表
	 */
	@POST("rapiv2/note/noteCommentList")
	Call<CommentListResponse> noteCommentList(@Body NoteDetailRequest request);


	/**
	 * 打赏列表
	 */
	@POST("rapiv2/note/rewardList")
	Call<RewardListResponse> rewardList(@Body RewardListRequest request);

    /**
     * 发布笔记
     */
    @POST("rapiv2/note/noteRelease")
    Call<BaseResponse> noteRelease(@Body NoteReleaseRequest request);

    /**
     * 关注
     */
    @POST("rapiv2/share/follow")
    Call<BaseResponse> follow(@Body FollowRequest request);
	/**
	 * 收藏
	 */
	@POST("rapiv2/member/collect")
	Call<BaseResponse> collect(@Body CollectRequest request);


	/**
	 * 打赏金额列表
	 */
          @POST("rapiv2/note/rewardMoney")
      	Call<RewardMoneyResponse> rewardMoney(@Body BaseRequest baseRequest);

	/**
	 * 笔记打赏
	 */
	@POST("rapiv2/note/reward")
	Call<RewardResponse> reward(@Body RewardRequest request);

	/**
	 * 笔记余额打赏
	 */
	@POST("rapiv2/note/balanceReward")
	Call<BaseResponse> balanceReward(@Body RewardRequest request);

	/**
	 * 标签详情
	 */
	@POST("rapiv2/share/labelDetail")
	Call<LabelDetailResponse> labelDetail(@Body LabelDetailRequest request);

	/**
	 * 标签列表
	 */
	@POST("rapiv2/share/labelList")
	Call<LabelListResponse> labelList(@Body LabelListRequest request);

	/**
	 * 笔记列表
	 */
	@POST("rapiv2/note/noteList")
	Call<NoteListResponse> noteList(@Body NoteListRequest request);
}
