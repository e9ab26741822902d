/*
 * Retrofit converter that checks the top-level "code" of each JSON reply. A code of 200 lets the
 * Gson adapter parse the whole body into T. Any other code throws BaseException carrying that code
 * and the "message" field. A missing or malformed field becomes a BaseException with a fixed
 * parse-failure message, and the body is closed in every case.
 */
package com.dravonex.base;

import android.util.Log;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Retrofit响应结果反序列化
 */
class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    public BaseResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Log.d("TAG24","convert BaseRespnseBodyConverter");
        // The body can be read only once, so the string is kept and parsed twice: once here for
        // the code and again by the adapter.
        String json = value.string();
        try {
            //获取外层的code
            JSONObject jsonObject = new JSONObject(json);
            long code = jsonObject.getLong("code");
            //code未返回成功，抛出异常，走到Error
            if (200L != code){
                String message = jsonObject.getString("message");
                throw new BaseException((int) code, message);
            }
            //code成功，进行解析，返回数据
            return adapter.fromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new BaseException("解析数据失败");
        } finally {
            value.close();
        }
    }
}
