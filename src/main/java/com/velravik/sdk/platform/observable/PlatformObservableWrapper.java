/*
 * Turns an RxJava Observable of raw responses into an Observable of result objects, one result
 * built from each response. The constructor reads the type arguments T and K by reflection from
 * the subclass declaration. get() uses them to call K's public constructor that takes T, then
 * createBy, for each emitted response. Before that, get() turns a null request, or one whose
 * verifyParameters() is false, into an error Observable. The optional callbacks run on the raw
 * response and on the built result; they are read as each response arrives, not when get() is
 * called.
 */
package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {
  /**
   * get() checks this: a null request or a failing verifyParameters() returns an error Observable,
   * and the source is never subscribed.
   */
  private BaseRequest mRequest;
  /**
   * get() reassigns this when runOnBackground is set, so the stored source carries subscribeOn
   * from then on.
   */
  private Observable<T> tObservable;

  /**
   * getActualClasses() fills both fields; tClass is the parameter type that get() looks up on
   * kClass's constructor.
   */
  private Class<T> tClass;
  private Class<K> kClass;

  //Callback Function
  private PlatformApiFunc0<T> mFunc0;
  private PlatformApiFunc1<K> mFunc1;

  private boolean runOnBackground;//是否在后台线程运行
  private boolean ignoreLogin = false;//是否忽略登录状态，默认是不忽略

  /**
   * getActualClasses() runs here, so the runtime class must directly extend this one with concrete
   * type arguments; otherwise getGenericSuperclass() is not a ParameterizedType, or its arguments
   * are not Classes, and the cast throws ClassCastException.
   */
  protected PlatformObservableWrapper(Observable<T> observable, BaseRequest request, boolean runOnBackground) {
    this.tObservable = observable;
    this.runOnBackground = runOnBackground;
    this.mRequest = request;
    getActualClasses();
  }

  /**
   * 通过反射获取泛型类型
   */
  @SuppressWarnings("unchecked")
  public void getActualClasses() {
    Type[] params = ((ParameterizedType) getClass().getGenericSuperclass())
        .getActualTypeArguments();
    // Index 0 is T and index 1 is K, in the order of this class's type parameters; for a subclass
    // of PlatformObservableWrapper<A, B>, tClass is A and kClass is B.
    tClass = (Class<T>) params[0];
    kClass = (Class<K>) params[1];
  }

  /**
   * 忽略登录状态的检查
   */
  public PlatformObservableWrapper<T, K> ignoreCheckLogin() {
    this.ignoreLogin = true;
    return this;
  }

  /**
   * Returns true without reading the cache when ignoreCheckLogin() was called; otherwise returns
   * the cached user's isLogin() flag. get() does not consult it.
   */
  public boolean checkLoginCanExecute() {
    boolean loginCanExecute = true;
    if (!ignoreLogin) {//如果不忽略登录状态，进行状态的检查
      UserCache cache = UserCache.getCache();
      User author = cache.getUser();
      loginCanExecute = author.isLogin();
    }
    return loginCanExecute;
  }

  /**
   * 在得到响应数据之后进行的相关操作
   */
  public PlatformObservableWrapper<T, K> doOnResponseBackFunc0(PlatformApiFunc0<T> func) {
    this.mFunc0 = func;
    return this;
  }

  /**
   * 在得到组装完成的Result数据后进行的操作
   */
  public PlatformObservableWrapper<T, K> doOnResultFunc1(PlatformApiFunc1<K> func) {
    this.mFunc1 = func;
    return this;
  }

  public Observable<K> get() {
    if (runOnBackground) {
      // Schedulers.newThread() runs each subscription's upstream work on a newly created thread.
      tObservable = tObservable.subscribeOn(Schedulers.newThread());
    }

    //对请求对象不为null，以及参数进行检查
    if (mRequest == null) {
      // These checks run once per get() call, not once per subscription.
      return Observable.error(new SDKInnerError("Request is null!"));
    }
    if (!mRequest.verifyParameters()) {
      return Observable.error(new ParameterError());
    }
    final long startTimeStamp = System.currentTimeMillis();//开始请求时间戳

    /**
     * 拼装Request->Response->Result
     */
    return tObservable.flatMap(new Func1<T, Observable<K>>() {
        @Override
        public Observable<K> call(T response) {

          // The response callback runs on the raw response before any result is built.
          if (mFunc0 != null) {
            mFunc0.doWithResponse(response);
          }

          K result = null;
          // getConstructor finds only a public constructor whose single parameter type is exactly
          // tClass; if K has none, the NoSuchMethodException below becomes an SDKInnerError
          // emission.
          try {
            //反射加new对象
            Constructor<K> constructor = kClass.getConstructor(tClass);
            constructor.setAccessible(true);
            result = constructor.newInstance(response);
            // createBy gets the same response the constructor already received, on the new
            // instance.
            result.createBy(response);
          } catch (NoSuchMethodException e) {
            // Each reflective failure is printed, then emitted downstream as an SDKInnerError
            // carrying its message instead of being thrown.
            e.printStackTrace();
            return Observable.error(new SDKInnerError(e.getMessage()));
          } catch (InvocationTargetException e) {
            e.printStackTrace();
            return Observable.error(new SDKInnerError(e.getMessage()));
          } catch (InstantiationException e) {
            e.printStackTrace();
            return Observable.error(new SDKInnerError(e.getMessage()));
          } catch (IllegalAccessException e) {
            e.printStackTrace();
            return Observable.error(new SDKInnerError(e.getMessage()));
          }

          // The result callback runs synchronously before emission, so subscribers see any changes
          // it makes to the result.
          if (mFunc1 != null) {
            mFunc1.doWithResult(result);
          }
          return Observable.just(result);
        }
      });
  }
}
