/*
 * Declares the app's remote calls as methods that each return an RxJava Observable of a
 * BaseResponse carrying a typed payload, so callers subscribe to receive the result or an error.
 * Calls that need input take it as a map of string parameter names to string values; the classify,
 * example type and subject lookups take none. HttpDataSourceImpl fulfils it by passing each call
 * to the Retrofit service, and ModelRepository fulfils it again by passing each call on to an
 * HttpDataSource.
 */
package com.eldero.dictionary.base.http;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

/**
 * Keeping remote calls behind this interface lets ModelRepository accept any HttpDataSource passed
 * to its getInstance.
 */
public interface HttpDataSource {

    /**
     * 登录
     */
    Observable<BaseResponse<LoginBean>> toLogin(Map<String, String> map);

    /**
     * 重置密码
     */
    Observable<BaseResponse<LoginBean>> toRetrievePsd(Map<String, String> map);

    /**
     * 发送验证码
     */
    Observable<BaseResponse<LoginBean>> SendCode(Map<String, String> map);

    /**
     * 获取分类
     */
    Observable<BaseResponse<List<ClassifyBean>>> getClassify();

    /**
     * 获取例题类型
     */
    Observable<BaseResponse<List<ExampleTypeBean>>> getExampleType();

    /**
     * 获取科目
     */
    Observable<BaseResponse<List<SubjectBean>>> getSubJect();

    /**
     * 获取例题列表
     */
    Observable<BaseResponse<ExampleListBean>> getExampleList(Map<String, String> map);

    /**
     * 获取视频列表
     */
    Observable<BaseResponse<VideoListBean>> getVideoList(Map<String, String> map);

    /**
     * 提交练习结果
     */
    Observable<BaseResponse<SubmisAnswerBean>> subMitAnswer(Map<String, String> map);

    /**
     * 获取例题详情
     */
    Observable<BaseResponse<ExampleDetailsBean>> getExampleDetails(Map<String, String> map);

    /**
     * 获取视频详情
     */
    Observable<BaseResponse<VideoDetailBean>> getVideoDetail(Map<String, String> map);

    /**
     * 获取错题目
     */
    Observable<BaseResponse<List<WrongTopicBean>>> getWrongTopic(Map<String, String> map);

    /**
     * 删除错题目
     */
    Observable<BaseResponse<String>> removeWrongTopic(Map<String, String> map);

    /**
     * 获取视频鉴权
     */
    Observable<BaseResponse<VideoAuthbean>> getVideoAuth(Map<String, String> map);
}
