/*
 * Declares the account, messaging, address, payment and merchant-earnings endpoints for Retrofit,
 * which generates the implementation from these annotations. Every method but uploadPhotos posts a
 * single request object as the body, serialized by the converter on the Retrofit instance, and
 * returns an unstarted Call typed to the reply. uploadPhotos is a multipart request built from a
 * token part, a saveto part and a map of further parts, posted under the rapi prefix rather than
 * rapiv2. No method depends on another's state, so any ordering, such as sending an SMS code
 * before verifying it, is left to the caller.
 */
package com.lorrevel.remay.net.service;

import com.lorrevel.remay.net.base.BasePageRequest;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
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
import com.squareup.okhttp.RequestBody;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;

public interface UserService {

    /**
     * 发送验证码
     */
    @POST("rapiv2/Common/sendSms")
    Call<BaseResponse> getAuthCode(@Body AuthCodeRequest phone);

    /**
     * 验证码验证
     */
    @POST("rapiv2/Common/verifyMobile")
    Call<BaseResponse> verifyMobile(@Body VerifyMobileRequest requset);

    /**
     * 注册
     */
    @POST("rapiv2/auth/register")
    Call<BaseResponse> register(@Body RegisterRequest required);

    /**
     * 登录
     */
    @POST("rapiv2/auth/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * 第三方登录
     */
    @POST("rapiv2/auth/thirdLogin")
    Call<ThirdLoginResponse> thirdLogin(@Body ThirdLoginRequest request);

    /**
     * 第三方绑定账号
     */
    @POST("rapiv2/auth/bindingAccount")
    Call<BaseResponse> bindingAccount(@Body BindAccountRequest request);

    /**
     * 重置密码
     */
    @POST("rapiv2/auth/restpass")
    Call<BaseResponse> resetPwd(@Body ResetPwdRequest request);

    /**
     * 认证状态查询
     */
    @POST("rapiv2/member/authCheck")
    Call<GetAuthStatusResponse> getAuthStatus(@Body BaseRequest request);
    /**
     * 认证提交
     */
    @POST("rapiv2/member/certification")
    Call<BaseResponse> certification(@Body CertificationRequest request);

    /**
     * 反馈
     */
    @POST("rapiv2/member/feedback")
    Call<BaseResponse> feedback(@Body FeedBackRequest request);

    /**
     * 发图
     */
    @Multipart
    @POST("rapi/common/upload")
    Call<UploadPhotosResponse> uploadPhotos(@Part("token") RequestBody token,
                                            @Part("saveto") RequestBody saveto, @PartMap Map<String, RequestBody> files);

    /**
     * 七牛上传凭证获取
     */
    @POST("rapiv2/qiniu/getuploadtoken")
    Call<UploadtokenResponse> getuploadtoken(@Body BaseRequest request);

    /**
     * 用户区域信息
     */
    @POST("rapiv2/member/userZone")
    Call<UserInfoResponse> userZone(@Body UserInfoRequest request);

    /**
     * 我的分销列表userList
     */
    @POST("rapiv2/member/userList")
    Call<UseListResponse> userList(@Body UseListRequest request);

    /**
     * 粉丝列表
     */
    @POST("rapiv2/agency/fanList")
    Call<FansListResponse> fanList(@Body FansListRequest request);

    /**
     * 编辑会员信息
     */
    @POST("rapiv2/member/editUserInfo")
    Call<BaseResponse> editUserInfo(@Body EditUserInfoRequest request);

    /**
     * 标记消息已读
     */
    @POST("rapiv2/message/markRead")
    Call<BaseResponse> markRead(@Body MarkReadRequest request);

    /**
     * 消息列表
     */
    @POST("rapiv2/message/messageList")
    Call<MessageListResponse> messageList(@Body MessageListRequest request);

    /**
     * 系统消息列表
     */
    @POST("rapiv2/message/systemMessageList")
    Call<SystemMessageResponse> systemMessageList(@Body SystemListRequest request);
    /**
     * 消息数量
     */
    @POST("rapiv2/message/num")
    Call<MessageNumResponse> num(@Body BaseRequest request);

    /**
     * 地区
     */
    @POST("rapiv2/Common/getRegion")
    Call<RegionResponse> getRegion(@Body RegionRequest request);

    /**
     * 新建收货地址
     */
    @POST("rapiv2/member/setAddress")
    Call<BaseResponse> setAddress(@Body SetAddrssRequest request);

    /**
     * 收货地址列表
     */
    @POST("rapiv2/member/addressList")
    Call<AddressListResponse> addressList(@Body BaseRequest baseRequest);

    /**
     * 删除地址
     */
    @POST("rapiv2/member/deleteAddrss")
    Call<BaseResponse> deleteAddrss(@Body DeleteAddrssRequest request);

    /**
     * 打赏充值
     */
    @POST("rapiv2/pay/getRewardCharge")
    Call<PayResponse> getRewardCharge(@Body PayRequest request);
    /**
     * 营收充值
     */
    @POST("rapiv2/pay/getCharge")
    Call<PayResponse> getCharge(@Body PayRequest baseRequest);

    /**
     * 银行
     */
    @POST("rapiv2/Common/getBank")
    Call<GetBankResponse> getBank(@Body BaseRequest baseRequest);

    /**
     * 商家订单销售记录
     */
    @POST("rapiv2/agency/fanSale")
    Call<FanSaleResponse> fanSale(@Body BasePageRequest request);
    /**
     * 上次营收金额查询
     */
    @POST("rapiv2/agency/getLastDeposit")
    Call<GetLastDepositResponse> getLastDeposit(@Body BaseRequest baseRequest);
    /**
     * 营收申请提交
     */
    @POST("rapiv2/agency/moneyDeposit")
    Call<BaseResponse> moneyDeposit(@Body DepositRequest request);
    /**
     * 商家账单
     */
    @POST("rapiv2/agency/getOrderBackRecordList")
    Call<CommissionResponse> getOrderBackRecordList(@Body CommissionRequest request);

    /**
     * 商家营收列表
     */
    @POST("rapiv2/agency/getBackRecordList")
    Call<BackRecordListResponse> getBackRecordList(@Body BasePageRequest request);
}
