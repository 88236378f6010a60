/*
 * Serves as one data entry point by implementing both the remote and the local data interfaces. It
 * forwards each call, unchanged, to the HttpDataSource or LocalDataSource it was built with.
 * Network methods return the remote source's Observable directly and the save and get methods pass
 * straight through to local storage, so no caching, merging or fallback happens between the two.
 * getInstance keeps one repository, which Injection fills with the Retrofit-backed source and the
 * local source.
 */
package com.eldero.dictionary.base.http;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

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

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseResponse;

/**
 * 数据仓库
 */
public class ModelRepository extends BaseModel implements HttpDataSource,LocalDataSource {
    /**
     * Shared repository; volatile so a thread that reads it non-null also sees both source fields
     * assigned.
     */
    private static volatile ModelRepository INSTANCE = null;
    /**
     * Final, so the sources chosen at construction cannot be swapped; replacing them takes
     * destroyInstance followed by a new getInstance.
     */
    private final HttpDataSource mHttpDataSource;
    private final LocalDataSource mLocalDataSource;

    private ModelRepository(@NonNull HttpDataSource httpDataSource, @NonNull LocalDataSource localDataSource) {
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Sources passed after the first call are ignored because the cached repository is returned;
     * inside the lock the second null check keeps two racing threads from building two
     * repositories.
     */
    public static ModelRepository getInstance(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (ModelRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ModelRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Remote calls below forward to mHttpDataSource and return its Observable unchanged, leaving
     * errors and threading to the subscriber.
     */
    @Override
    public Observable<BaseResponse<LoginBean>> toLogin(Map<String, String> map) {
        return mHttpDataSource.toLogin(map);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> toRetrievePsd(Map<String, String> map) {
        return mHttpDataSource.toRetrievePsd(map);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> SendCode(Map<String, String> map) {
        return mHttpDataSource.SendCode(map);
    }

    @Override
    public Observable<BaseResponse<List<ClassifyBean>>> getClassify() {
        return mHttpDataSource.getClassify();
    }

    @Override
    public Observable<BaseResponse<List<ExampleTypeBean>>> getExampleType() {
        return mHttpDataSource.getExampleType();
    }

    @Override
    public Observable<BaseResponse<List<SubjectBean>>> getSubJect() {
        return mHttpDataSource.getSubJect();
    }

    @Override
    public Observable<BaseResponse<ExampleListBean>> getExampleList(Map<String, String> map) {
        return mHttpDataSource.getExampleList(map);
    }

    @Override
    public Observable<BaseResponse<VideoListBean>> getVideoList(Map<String, String> map) {
        return mHttpDataSource.getVideoList(map);
    }

    @Override
    public Observable<BaseResponse<SubmisAnswerBean>> subMitAnswer(Map<String, String> map) {
        return mHttpDataSource.subMitAnswer(map);
    }

    @Override
    public Observable<BaseResponse<ExampleDetailsBean>> getExampleDetails(Map<String, String> map) {
        return mHttpDataSource.getExampleDetails(map);
    }

    @Override
    public Observable<BaseResponse<VideoDetailBean>> getVideoDetail(Map<String, String> map) {
        return mHttpDataSource.getVideoDetail(map);
    }

    @Override
    public Observable<BaseResponse<List<WrongTopicBean>>> getWrongTopic(Map<String, String> map) {
        return mHttpDataSource.getWrongTopic(map);
    }

    @Override
    public Observable<BaseResponse<String>> removeWrongTopic(Map<String, String> map) {
        return mHttpDataSource.removeWrongTopic(map);
    }

    @Override
    public Observable<BaseResponse<VideoAuthbean>> getVideoAuth(Map<String, String> map) {
        return mHttpDataSource.getVideoAuth(map);
    }

    /**
     * Local writes below forward to mLocalDataSource, which decides how and where each value is
     * kept.
     */
    @Override
    public void saveUserName(String name) {
        mLocalDataSource.saveUserName(name);
    }

    @Override
    public void savePassword(String password) {
        mLocalDataSource.savePassword(password);
    }

    @Override
    public void saveClassifyLst(String str) {
        mLocalDataSource.saveClassifyLst(str);
    }

    @Override
    public void saveClassifyItem(String str) {
        mLocalDataSource.saveClassifyItem(str);
    }

    @Override
    public void saveDeviceToken(String str) {
        mLocalDataSource.saveDeviceToken(str);
    }

    @Override
    public void saveSessionId(String sessionId) {
        mLocalDataSource.saveSessionId(sessionId);
    }

    @Override
    public void saveLogin(boolean loginStatus) {
        mLocalDataSource.saveLogin(loginStatus);
    }

    /**
     * Reads return whatever mLocalDataSource gives back; no default of its own is applied here, so
     * a value never saved comes through as that source reports it.
     */
    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    @Override
    public String getPassword() {
        return mLocalDataSource.getPassword();
    }

    @Override
    public String getDeviceToken() {
        return mLocalDataSource.getDeviceToken();
    }

    @Override
    public String getSessionId() {
        return mLocalDataSource.getSessionId();
    }

    /**
     * Login state comes only from the flag stored by saveLogin; the session id is not consulted
     * here.
     */
    @Override
    public boolean isLogin() {
        return mLocalDataSource.isLogin();
    }

    @Override
    public String getClassifyLst() {
        return mLocalDataSource.getClassifyLst();
    }

    @Override
    public String getClassifyItem() {
        return mLocalDataSource.getClassifyItem();
    }
}
