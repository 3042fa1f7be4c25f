/*
 * Sends the community requests (discovery home, notes and their comments, rewards, collections,
 * topics, follows and the label list and detail) through a Retrofit ShareService, each enqueued
 * with the caller's CallBack. The enum's single instance builds the service lazily on first use
 * and records only the most recently started Call. Most methods here pass false and leave earlier
 * requests running. Seven (CommentRevert, noteDelete, reward, balanceReward, moreTopic,
 * topicDetail and shareStatus) cancel the tracked request first. Since every method overwrites the
 * tracked call, cancelCall can stop only the newest request, whichever method started it.
 */
package com.lorrevel.remay.net.manager;

import com.lorrevel.remay.net.base.BaseNetManager;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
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
import com.lorrevel.remay.net.service.ShareService;

import retrofit.Call;

/**
 * 社区的网络请求
 */

public enum ShareNetManager implements BaseNetManager {

    /**
     * The one shared instance, so all screens share the same service and tracked call.
     */
    Instance;

    /**
     * Null until the first request; created once through NetClient and then reused.
     */
    ShareService shareService;
    /**
     * The last enqueued request, raw-typed to fit any response; null before any request and after
     * cancelCall.
     */
    Call call;

    /**
     * 发现主页
     *
     * @param request
     * @param callback
     */
    public void discoveryHome(BaseRequest request, CallBack<DiscoveryHomeResponse> callback) {
        // Non-cancelling, so the discovery page load runs in parallel with whatever was tracked
        // before.
        initUserService(false);
        Call<DiscoveryHomeResponse> tempCall = shareService.discoveryHome(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 笔记列表
     *
     * @param request
     * @param callback
     */
    public void noteList(NoteListRequest request, CallBack<NoteListResponse> callback) {
        // Paging through notes sends every page request. call keeps only the newest, so cancelCall
        // would stop only the last page.
        initUserService(false);
        Call<NoteListResponse> tempCall = shareService.noteList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 笔记评论列表
     *
     * @param request
     * @param callback
     */
    public void noteCommentList(NoteDetailRequest request, CallBack<CommentListResponse> callback) {
        // Does not cancel the tracked request, so a pending note detail load still completes.
        initUserService(false);
        Call<CommentListResponse> tempCall = shareService.noteCommentList(request);
        tempCall.enqueue(callback);
        // Replacing call here means a later cancelCall or cancelling method stops the comment
        // list, not the note detail started before it.
        this.call = tempCall;
    }

    /**
     * 笔记详情
     *
     * @param request
     * @param callback
     */
    public void noteDetail(NoteDetailRequest request, CallBack<NoteDetailResponse> callback) {
        // With noteDetail then noteCommentList, both requests proceed and the comment list becomes
        // the tracked one.
        initUserService(false);
        Call<NoteDetailResponse> tempCall = shareService.noteDetail(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 评论回复
     *
     * @param request
     * @param callback
     */
    public void CommentRevert(CommentRevertRequest request, CallBack<BaseResponse> callback) {
        // Cancels the tracked request first: right after noteCommentList, a comment list still
        // loading is cancelled when the reply is sent.
        initUserService();
        Call<BaseResponse> tempCall = shareService.CommentRevert(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 点赞笔记
     *
     * @param request
     * @param callback
     */
    public void notePraise(NotePraiseRequest request, CallBack<BaseResponse> callback) {
        // Likes, releases, edits, collects and follows all pass false, so a content load in
        // progress is not interrupted by these actions.
        initUserService(false);
        Call<BaseResponse> tempCall = shareService.notePraise(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 发布笔记
     *
     * @param request
     * @param callback
     */
    public void noteRelease(NoteReleaseRequest request, CallBack<BaseResponse> callback) {
        // Publishing a note leaves the tracked request running and then becomes the tracked
        // request itself.
        initUserService(false);
        Call<BaseResponse> tempCall = shareService.noteRelease(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 编辑笔记
     *
     * @param request
     * @param callback
     */
    public void noteEdit(NoteEditRequest request, CallBack<BaseResponse> callback) {
        initUserService(false);
        Call<BaseResponse> tempCall = shareService.noteEdit(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 删除笔记
     *
     * @param request
     * @param callback
     */
    public void noteDelete(NoteDeleteRequest request, CallBack<BaseResponse> callback) {
        // Deleting cancels the tracked request, for example a noteEdit or noteRelease that has not
        // yet answered.
        initUserService();
        Call<BaseResponse> tempCall = shareService.noteDelete(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 打赏列表
     *
     * @param request
     * @param callback
     */
    public void rewardList(RewardListRequest request, CallBack<RewardListResponse> callback) {
        // Non-cancelling, so reward list pages and the reward amount lookup can load together.
        initUserService(false);
        Call<RewardListResponse> tempCall = shareService.rewardList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 打赏金额
     *
     * @param request
     * @param callback
     */
    public void rewardMoney(BaseRequest request, CallBack<RewardMoneyResponse> callback) {
        // With rewardMoney then reward, a reward amount request that is still pending is cancelled
        // when the reward is submitted.
        initUserService(false);
        Call<RewardMoneyResponse> tempCall = shareService.rewardMoney(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 打赏提交
     *
     * @param request
     * @param callback
     */
    public void reward(RewardRequest request, CallBack<RewardResponse> callback) {
        // Cancels the tracked request before submitting, so only this reward stays tracked
        // afterwards.
        initUserService();
        Call<RewardResponse> tempCall = shareService.reward(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 余额支付
     *
     * @param request
     * @param callback
     */
    public void balanceReward(RewardRequest request, CallBack<BaseResponse> callback) {
        // Takes the same RewardRequest body as reward. With reward then balanceReward, a reward
        // call that is still pending is cancelled.
        initUserService();
        Call<BaseResponse> tempCall = shareService.balanceReward(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 收藏操作
     *
     * @param request
     * @param callback
     */
    public void collect(CollectRequest request, CallBack<BaseResponse> callback) {
        // Collecting skips the cancel, so a noteDetail or topicDetail still loading keeps running.
        initUserService(false);
        Call<BaseResponse> tempCall = shareService.collect(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 更多话题列表
     *
     * @param request
     * @param callback
     */
    public void moreTopic(BaseRequest request, CallBack<MoreTopicResponse> callback) {
        // The topic list cancels the tracked request, such as a discoveryHome still loading.
        initUserService();
        Call<MoreTopicResponse> tempCall = shareService.moreTopic(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 话题详情
     *
     * @param request
     * @param callback
     */
    public void topicDetail(TopicDetailRequest request, CallBack<TopicDetailResponse> callback) {
        // Opening a topic cancels a pending moreTopic request if it was the last one started.
        initUserService();
        Call<TopicDetailResponse> tempCall = shareService.topicDetail(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 关注操作
     *
     * @param request
     * @param callback
     */
    public void follow(FollowRequest request, CallBack<BaseResponse> callback) {
        // Follow passes false, like the label list and detail loads below it.
        initUserService(false);
        Call<BaseResponse> tempCall = shareService.follow(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 达人列表
     *
     * @param request
     * @param callback
     */
    public void labelList(LabelListRequest request, CallBack<LabelListResponse> callback) {
        // Label list pages all go out without cancelling each other; only the newest is tracked.
        initUserService(false);
        Call<LabelListResponse> tempCall = shareService.labelList(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 达人详情
     *
     * @param request
     * @param callback
     */
    public void labelDetail(LabelDetailRequest request, CallBack<LabelDetailResponse> callback) {
        // Non-cancelling: a labelDetail started right after labelList lets the list request
        // finish.
        initUserService(false);
        Call<LabelDetailResponse> tempCall = shareService.labelDetail(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * 达人申请
     *
     * @param request
     * @param callback
     */
    public void shareStatus(BaseRequest request, CallBack<BaseResponse> callback) {
        // Cancels the tracked request before sending, for example a labelDetail still in flight.
        initUserService();
        Call<BaseResponse> tempCall = shareService.shareStatus(request);
        tempCall.enqueue(callback);
        this.call = tempCall;
    }

    /**
     * The cancelling path, taken by seven of the twenty community methods.
     */
    private void initUserService() {
        initUserService(true);
    }

    /**
     * Must run before each service use because shareService starts null. It is built on the first
     * call and never rebuilt.
     */
    private void initUserService(boolean cancelCallBefore) {
        if (shareService == null) {
            shareService = NetClient.getInstance().createService(ShareService.class);
        }
        // The cancel happens before the caller assigns its new call, so only the request from an
        // earlier method is cancelled.
        if (cancelCallBefore)
            cancelCall();
    }

    /**
     * The only way outside code can stop community traffic, and it reaches just the single tracked
     * request.
     */
    @Override
    public void cancelCall() {
        // No-op when nothing is tracked. Nulling the field after cancelling makes a repeated
        // cancelCall do nothing.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
