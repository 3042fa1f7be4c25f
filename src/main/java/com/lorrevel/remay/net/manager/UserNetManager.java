/*
 * Sends user-related requests through one shared enum instance: each public method hands its
 * request object to a lazily created UserService and queues the resulting asynchronous call with
 * the caller's callback. Every request method first runs initUserService, which builds the service
 * once and, unless passed false, cancels whatever call was last stored. The new call is then
 * stored in the shared call field, so cancelCall only ever reaches the most recently started
 * request. The avatar upload path also builds multipart bodies from local file paths before
 * queuing.
 */
package com.lorrevel.remay.net.manager;

import com.lorrevel.remay.net.base.BaseNetManager;
import com.lorrevel.remay.net.base.BasePageRequest;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.model.request.AuthCodeRequest;
import com.lorrevel.remay.net.model.request.BindAccountRequest;
import com.lorrevel.remay.net.model.request.CertificationRequest;
import com.lorrevel.remay.net.model.request.CommissionRequest;
import com.lorrevel.remay.net.model.request.DeleteAddrssRequest;
import com.lorrevel.remay.net.model.request.DepositRequest;
import com.lorrevel.remay.net.model.request.EditUserInfoRequest;
import com.lorrevel.remay.net.model.request.FansListRequest;
import com.lorrevel.remay.net.model.request.FeedBackRequest;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.request.MarkReadRequest;
import com.lorrevel.remay.net.model.request.MessageListRequest;
import com.lorrevel.remay.net.model.request.PayRequest;
import com.lorrevel.remay.net.model.request.RegionRequest;
import com.lorrevel.remay.net.model.request.RegisterRequest;
import com.lorrevel.remay.net.model.request.ResetPwdRequest;
import com.lorrevel.remay.net.model.request.SetAddrssRequest;
import com.lorrevel.remay.net.model.request.SystemListRequest;
import com.lorrevel.remay.net.model.request.ThirdLoginRequest;
import com.lorrevel.remay.net.model.request.UseListRequest;
import com.lorrevel.remay.net.model.request.UserInfoRequest;
import com.lorrevel.remay.net.model.request.VerifyMobileRequest;
import com.lorrevel.remay.net.model.response.AddressListResponse;
import com.lorrevel.remay.net.model.response.BackRecordListResponse;
import com.lorrevel.remay.net.model.response.CommissionResponse;
import com.lorrevel.remay.net.model.response.FanSaleResponse;
import com.lorrevel.remay.net.model.response.FansListResponse;
import com.lorrevel.remay.net.model.response.GetAuthStatusResponse;
import com.lorrevel.remay.net.model.response.GetBankResponse;
import com.lorrevel.remay.net.model.response.GetLastDepositResponse;
import com.lorrevel.remay.net.model.response.LoginResponse;
import com.lorrevel.remay.net.model.response.MessageListResponse;
import com.lorrevel.remay.net.model.response.MessageNumResponse;
import com.lorrevel.remay.net.model.response.PayResponse;
import com.lorrevel.remay.net.model.response.RegionResponse;
import com.lorrevel.remay.net.model.response.SystemMessageResponse;
import com.lorrevel.remay.net.model.response.ThirdLoginResponse;
import com.lorrevel.remay.net.model.response.UploadPhotosResponse;
import com.lorrevel.remay.net.model.response.UploadtokenResponse;
import com.lorrevel.remay.net.model.response.UseListResponse;
import com.lorrevel.remay.net.model.response.UserInfoResponse;
import com.lorrevel.remay.net.service.UserService;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;

/**
 * The single constant makes this an enum singleton, so the call and userService fields are shared
 * by every caller in the process.
 */
public enum UserNetManager implements BaseNetManager {
    Instance;

    /**
     * Holds the most recently queued call from any method. It is overwritten on every request, so
     * an earlier call started with cancelling disabled can no longer be cancelled through this
     * field.
     */
    Call call;

    /**
     * Null until the first request; initUserService creates it then and reuses it afterwards.
     */
    UserService userService;

    public void login(LoginRequest request, CallBack<LoginResponse> callBack){
        initUserService();

        // The no-argument init has already cancelled any stored call, so starting a login aborts
        // the previous request before this one is queued.
        Call<LoginResponse> call = userService.login(request);
        // enqueue runs the request asynchronously, so results and failures reach the callback, not
        // the caller.
        call.enqueue(callBack);
        // Stored only after enqueue so that a later cancelCall, or a cancelling initUserService,
        // can abort this request.
        this.call = call;
    }


    public void register(RegisterRequest request, CallBack<BaseResponse> callBack){
        initUserService();

        Call<BaseResponse> call = userService.register(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getAuthCode(AuthCodeRequest request, CallBack<BaseResponse> callBack) {
        initUserService();

        Call<BaseResponse> call = userService.getAuthCode(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getBank(BaseRequest request, CallBack<GetBankResponse> callBack) {
        initUserService();

        Call<GetBankResponse> call = userService.getBank(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getuploadtoken(BaseRequest request, CallBack<UploadtokenResponse> callBack){
        initUserService();

        Call<UploadtokenResponse> call = userService.getuploadtoken(request);
        call.enqueue(callBack);
        this.call = call;
    }

    /**
     * Like most methods here, this uses the cancelling init, so a charge request started while
     * another request is pending aborts that one.
     */
    public void getCharge(PayRequest request, CallBack<PayResponse> callBack) {
        initUserService();

        Call<PayResponse> call = userService.getCharge(request);
        call.enqueue(callBack);
        this.call = call;
    }
    public void getRewardCharge(PayRequest request, CallBack<PayResponse> callBack) {
        initUserService();

        Call<PayResponse> call = userService.getRewardCharge(request);
        call.enqueue(callBack);
        this.call = call;
    }
    public void verifyMobile(VerifyMobileRequest request, CallBack<BaseResponse> callBack) {
        initUserService();
        Call<BaseResponse> call = userService.verifyMobile(request);
        call.enqueue(callBack);
        this.call = call;
    }


    public void thirdLogin(ThirdLoginRequest request, CallBack<ThirdLoginResponse> callBack) {

        initUserService();
        Call<ThirdLoginResponse> call = userService.thirdLogin(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void bindingAccount(BindAccountRequest request, CallBack<BaseResponse> callBack) {

        initUserService();
        Call<BaseResponse> call = userService.bindingAccount(request);
        call.enqueue(callBack);
        this.call = call;

    }

    public void resetPwd(ResetPwdRequest request, CallBack<BaseResponse> callBack) {
        initUserService();

        Call<BaseResponse> call = userService.resetPwd(request);
        call.enqueue(callBack);
        this.call = call;

    }


    public void userZone(UserInfoRequest request, CallBack<UserInfoResponse> callBack) {
        // Passing false leaves the previously stored call running. That call is still replaced in
        // the field below, so it keeps going but can no longer be cancelled from this class.
        initUserService(false);
        Call<UserInfoResponse> call = userService.userZone(request);
        call.enqueue(callBack);

        this.call = call;

    }

    public void editUserInfo(EditUserInfoRequest request, CallBack<BaseResponse> callBack) {
        initUserService(false);
        Call<BaseResponse> call = userService.editUserInfo(request);
        call.enqueue(callBack);
        this.call = call;
    }


    public void fanSale(BasePageRequest request, CallBack<FanSaleResponse> callBack) {
        // Also non-cancelling, so this paged request can run alongside whatever was started before
        // it.
        initUserService(false);
        Call<FanSaleResponse> call = userService.fanSale(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getOrderBackRecordList(CommissionRequest request, CallBack<CommissionResponse> callBack) {
        // Uses the cancelling init, so this aborts any pending request, including one started by a
        // non-cancelling method such as fanSale.
        initUserService();
        Call<CommissionResponse> call = userService.getOrderBackRecordList(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getLastDeposit(BaseRequest request, CallBack<GetLastDepositResponse> callBack) {
        initUserService(false);
        Call<GetLastDepositResponse> call = userService.getLastDeposit(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void moneyDeposit(DepositRequest request, CallBack<BaseResponse> callBack) {
        initUserService();
        Call<BaseResponse> call = userService.moneyDeposit(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void fanList(FansListRequest request, CallBack<FansListResponse> callBack) {
        // Non-cancelling, like the other list and status reads that pass false.
        initUserService(false);
        Call<FansListResponse> call = userService.fanList(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getBackRecordList(BasePageRequest request, CallBack<BackRecordListResponse> callBack) {
        initUserService();
        Call<BackRecordListResponse> call = userService.getBackRecordList(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void certification(CertificationRequest request, CallBack<BaseResponse> callBack) {
        initUserService();
        Call<BaseResponse> call = userService.certification(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getAuthStatus(BaseRequest request, CallBack<GetAuthStatusResponse> callBack) {
        // Non-cancelling, so checking the status does not interrupt an earlier request.
        initUserService(false);
        Call<GetAuthStatusResponse> call = userService.getAuthStatus(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void userList(UseListRequest request, CallBack<UseListResponse> callBack) {
        initUserService(false);
        Call<UseListResponse> call = userService.userList(request);
        call.enqueue(callBack);
        this.call = call;
    }
    public void feedback(FeedBackRequest request, CallBack<BaseResponse> callBack) {
        initUserService();
        Call<BaseResponse> call = userService.feedback(request);
        call.enqueue(callBack);
        this.call = call;
    }


    public void addressList(BaseRequest request, CallBack<AddressListResponse> callBack){
        // Cancelling init: starting this list aborts the stored call.
        initUserService();
        Call<AddressListResponse> call = userService.addressList(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void setAddress(SetAddrssRequest request, CallBack<BaseResponse> callBack){
        initUserService();
        Call<BaseResponse> call = userService.setAddress(request);
        call.enqueue(callBack);
        this.call = call;

    }

    public void deleteAddrss(DeleteAddrssRequest request, CallBack<BaseResponse> callBack){

        initUserService();
        Call<BaseResponse> call = userService.deleteAddrss(request);
        call.enqueue(callBack);
        this.call = call;

    }

    public void num(BaseRequest request, CallBack<MessageNumResponse> callBack){
        // Non-cancelling, so a count request can run beside a message list request without
        // aborting it.
        initUserService(false);
        Call<MessageNumResponse> call = userService.num(request);
        call.enqueue(callBack);
        this.call = call;

    }

    public void markRead(MarkReadRequest request, CallBack<BaseResponse> callBack){

        initUserService(false);
        Call<BaseResponse> call = userService.markRead(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void messageList(MessageListRequest request, CallBack<MessageListResponse> callBack){

        initUserService(false);
        Call<MessageListResponse> call = userService.messageList(request);
        call.enqueue(callBack);
        this.call = call;

    }

    public void systemMessageList(SystemListRequest request, CallBack<SystemMessageResponse> callBack){

        initUserService(false);
        Call<SystemMessageResponse> call = userService.systemMessageList(request);
        call.enqueue(callBack);
        this.call = call;
    }

    public void getRegion(RegionRequest request, CallBack<RegionResponse> callBack){
        // Cancelling init, like the address methods above.
        initUserService();
        Call<RegionResponse> call = userService.getRegion(request);
        call.enqueue(callBack);
        this.call = call;
    }



    public void uploadAvatar(String saveto, String token,String imagePath, CallBack<UploadPhotosResponse> callBack){
        // Wraps the single path in a one-element fixed-size list, which the overload below only
        // reads.
        uploadAvatar(saveto, token,Arrays.asList(imagePath),callBack);
    }

    public void uploadAvatar(String saveto, String token,List<String> images, CallBack<UploadPhotosResponse> callBack){


        // Non-cancelling, so an upload does not abort a pending request. A request started later
        // with the cancelling init can still abort the upload, because the upload becomes the
        // stored call.
        initUserService(false);


        // The token and saveto values travel as separate text/plain parts next to the image parts.
        RequestBody _token = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody _saveto = RequestBody.create(MediaType.parse("text/plain"), saveto);

        // Keys become multipart part names, and each value is that file's body.
        Map<String, RequestBody> imgs = new HashMap<>();

        // The index i keeps each key distinct even when two paths share a filename. For example,
        // /x/a.jpg at index 0 yields the key image0";filename="a.jpg. An empty list leaves the map
        // empty, so only the two text parts are sent.
        for (int i = 0; i < images.size(); i++) {
            String file = images.get(i);
            // Takes the text after the last slash, so /sdcard/pics/b.png gives b.png. A path with
            // no slash gives lastIndexOf -1, plus 1 is 0, so the whole string is used as the name.
            String name =  file.substring(file.lastIndexOf("/") + 1, file.length());

            // The body is built from the path as given. Nothing here checks that the file exists
            // before the request is queued.
            RequestBody imgBody= RequestBody.create(MediaType.parse("multipart/form-data"), new File(file));

            // the part name carries the filename into the Content-Disposition header
            imgs.put("image" + i + "\";filename=\"" + name, imgBody);

        }

        // Queued and stored like the other requests, replacing the previous call in the shared
        // field.
        Call<UploadPhotosResponse> call = userService.uploadPhotos(_token, _saveto,imgs);
        call.enqueue(callBack);
        this.call = call;

    }

    /**
     * The cancelling default used by most methods, so a new request normally aborts the last one
     * stored.
     */
    private void initUserService() {
        initUserService(true);
    }
    /**
     * Callers run this before creating their new call. Cancelling here therefore hits only the
     * previous call; if the new call were stored first, it would be the one cancelled.
     */
    private void initUserService(boolean isCancelBefore) {
        // The service is built from NetClient only while the field is still null, then reused for
        // every later request.
        if (userService == null) {
            userService = NetClient.getInstance().createService(UserService.class);
        }

        // Cancelling goes through cancelCall, so the field is cleared before the caller stores its
        // new call.
        if(isCancelBefore) cancelCall();

    }

    @Override
    public void cancelCall() {
        // The null check makes repeated cancelCall calls a no-op, and clearing the field stops the
        // same call being cancelled twice.
        if (call != null) {
            call.cancel();
            call = null;
        }

    }
}
