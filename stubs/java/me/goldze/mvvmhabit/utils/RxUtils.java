// Stands in for the MVVMHabit library's me.goldze.mvvmhabit.utils.RxUtils.
package me.goldze.mvvmhabit.utils;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import retrofit2.HttpException;

/**
 * Unlike MVVMHabit's RxUtils, whose schedulersTransformer only sets the io and main-thread
 * schedulers, this stub's version also turns failed replies and errors into ResponseThrowable.
 */
public class RxUtils {

    /**
     * Requests run on io and are delivered on the main thread. A reply whose code is not 1, and any
     * HTTP, network or parse error, reaches the subscriber as a ResponseThrowable.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, T>() {
                    @Override
                    public T apply(T t) throws Exception {
                        if (t instanceof BaseResponse && !((BaseResponse) t).isOk()) {
                            BaseResponse r = (BaseResponse) t;
                            throw new ResponseThrowable(null, r.getCode(), r.getMsg());
                        }
                        return t;
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable e) {
                        return Observable.error(handle(e));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static ResponseThrowable handle(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        } else if (e instanceof HttpException) {
            return new ResponseThrowable(e, ((HttpException) e).code(), "服务器错误");
        } else if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, 1001, "解析错误");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, 1002, "网络错误");
        }
        return new ResponseThrowable(e, 1000, "未知错误");
    }
}
