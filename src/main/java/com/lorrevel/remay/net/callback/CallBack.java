package com.lorrevel.remay.net.callback;

import android.content.Context;

import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.util.ToastUtils;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Turns a Retrofit answer into onSuccess or onFailure. A refused call shows the server's message;
 * a call cancelled by its manager reports nothing, since the screen that made it may be gone.
 */
public abstract class CallBack<T extends BaseResponse> implements Callback<T> {

    public static final int NETWORK_ERROR = -1;

    private final Context context;

    public CallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        T body = response.body();
        if (!response.isSuccess() || body == null) {
            ToastUtils.show(context, "服务器异常(" + response.code() + ")");
            onFailure(response.isSuccess() ? NETWORK_ERROR : response.code());
        } else if (body.code != BaseResponse.SUCCESS) {
            ToastUtils.show(context, body.msg);
            onFailure(body.code);
        } else {
            onSuccess(body);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
            return;
        }
        ToastUtils.show(context, "网络连接失败");
        onFailure(NETWORK_ERROR);
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(int code);
}
