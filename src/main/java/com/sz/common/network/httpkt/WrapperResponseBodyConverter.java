/*
 * Retrofit converter that unwraps a two-level JSON envelope and gives the payload to Gson as
 * mType. An outer "ret" of "200" means success. Any other "ret" throws ApiException when a "msg"
 * is present. On success, an inner "info" inside "data" replaces the whole body as the text to
 * parse. JSON or Gson parse errors become ApiException with code -1.
 */
package com.sz.common.network.httpkt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sz.common.event.LoginInvalidEvent;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

/**
 * Description: 解析数据
 */
public class WrapperResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type mType;

    WrapperResponseBodyConverter(Type type) {
        this.mType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The body is read once here, and tempResult may later be replaced by the inner
            // payload.
            String tempResult = value.string();
            Object json = new JSONTokener(tempResult).nextValue();

            if (json instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) json;
                if (jsonObject.has("ret")) {
                    //第一次状态
                    String code = jsonObject.getString("ret");
                    if (!TextUtils.equals("200", code)) {
                        // A "700" status posts LoginInvalidEvent before any exception is thrown,
                        // so subscribers are notified even though this call fails.
                        if (TextUtils.equals("700", code)) {
                            //登录失效
                            EventBus.getDefault().post(new LoginInvalidEvent());
                        }
                        // If there is no "msg", a non-200 status does not throw, and the whole
                        // body falls through to Gson.
                        if (jsonObject.has("msg")) {
                            //状态异常
                            throw new ApiException(jsonObject.getString("msg"), Integer.parseInt(code.trim()));
                        }
                    } else {
                        // A missing "data" becomes the text "null", which parses to
                        // JSONObject.NULL and not to an object, so the whole body is parsed.
                        String dataResult = String.valueOf(jsonObject.opt("data"));
                        Object obj = new JSONTokener(dataResult).nextValue();
                        //data有可能是数组.有可能是对象
                        if (obj instanceof JSONObject) {
                            JSONObject dataObject = ((JSONObject) obj);
                            if (dataObject.has("code")) {
                                //第二次状态
                                String code2 = dataObject.getString("code");
                                if (!TextUtils.equals("0", code2)) {
                                    //第二次状态为异常
                                    if (dataObject.has("msg")) {
                                        throw new ApiException(dataObject.getString("msg"), Integer.parseInt(code2.trim()));
                                    }
                                }
                                // For example, {"ret":"200","data":{"code":"0","info":{"id":1}}}
                                // passes only {"id":1} to Gson. A null or absent "info" keeps the
                                // whole body.
                                if (dataObject.has("info") && !dataObject.isNull("info")) {
                                    //正真的数据
                                    tempResult = dataObject.opt("info").toString();
                                }
                            }
                        }
                    }
                }
            }

            return new Gson().fromJson(tempResult, mType);

        } catch (JSONException | JsonSyntaxException e) {
            throw new ApiException(e.getMessage(), -1);
        }
    }
}
