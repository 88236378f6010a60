package com.eldero.dictionary.base.api;

import com.eldero.dictionary.base.entity.ClassifyBean;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.ExampleListBean;
import com.eldero.dictionary.base.entity.ExampleTypeBean;
import com.eldero.dictionary.base.entity.LoginBean;
import com.eldero.dictionary.base.entity.SubjectBean;
import com.eldero.dictionary.base.entity.SubmisAnswerBean;
import com.eldero.dictionary.base.entity.VideoAuthbean;
import com.eldero.dictionary.base.entity.VideoDetailBean;
import com.eldero.dictionary.base.entity.VideoListBean;
import com.eldero.dictionary.base.entity.WrongTopicBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's paths, relative to the base URL of RetrofitClient; form posts like the rest of the app.
 */
public interface RequestApi {

    //登录
    @FormUrlEncoded
    @POST("api/home/public/login")
    Observable<BaseResponse<LoginBean>> toLogin(@FieldMap Map<String, String> map);

    //重置密码
    @FormUrlEncoded
    @POST("api/home/public/forgetPassword")
    Observable<BaseResponse<LoginBean>> toRetrievePsd(@FieldMap Map<String, String> map);

    //发送验证码
    @FormUrlEncoded
    @POST("api/home/public/sendSms")
    Observable<BaseResponse<LoginBean>> SendCode(@FieldMap Map<String, String> map);

    //获取分类
    @POST("api/home/public/get_type")
    Observable<BaseResponse<List<ClassifyBean>>> getClassify();

    //获取例题类型
    @POST("api/home/example/type")
    Observable<BaseResponse<List<ExampleTypeBean>>> getExampleType();

    //获取科目
    @POST("api/home/example/subject")
    Observable<BaseResponse<List<SubjectBean>>> getSubJect();

    //获取例题列表
    @FormUrlEncoded
    @POST("api/home/example/paper_list")
    Observable<BaseResponse<ExampleListBean>> getExampleList(@FieldMap Map<String, String> map);

    //获取视频列表
    @FormUrlEncoded
    @POST("api/home/video/video_list")
    Observable<BaseResponse<VideoListBean>> getVideoList(@FieldMap Map<String, String> map);

    //提交练习结果
    @FormUrlEncoded
    @POST("api/home/example/submit")
    Observable<BaseResponse<SubmisAnswerBean>> subMitAnswer(@FieldMap Map<String, String> map);

    //获取例题详情
    @FormUrlEncoded
    @POST("api/home/example/paper_details")
    Observable<BaseResponse<ExampleDetailsBean>> getExampleDetails(@FieldMap Map<String, String> map);

    //获取视频详情
    @FormUrlEncoded
    @POST("api/home/video/video_details")
    Observable<BaseResponse<VideoDetailBean>> getVideoDetail(@FieldMap Map<String, String> map);

    //获取错题
    @FormUrlEncoded
    @POST("api/home/example/wrong_topic")
    Observable<BaseResponse<List<WrongTopicBean>>> getWrongTopic(@FieldMap Map<String, String> map);

    //删除错题
    @FormUrlEncoded
    @POST("api/home/example/del_wrong_topic")
    Observable<BaseResponse<String>> removeWrongTopic(@FieldMap Map<String, String> map);

    //获取视频鉴权
    @FormUrlEncoded
    @POST("api/home/video/video_auth")
    Observable<BaseResponse<VideoAuthbean>> getVideoAuth(@FieldMap Map<String, String> map);
}
