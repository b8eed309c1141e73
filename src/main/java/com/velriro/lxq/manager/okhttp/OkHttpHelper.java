/*
 * Wraps asynchronous GET and POST calls made through OkHttpUtils in one shared helper that turns
 * each request's outcome into calls on hooks the caller supplies. Each request method builds an
 * anonymous OkHttpUtils.ResultCallback. On success it dismisses the DialogDimess (and for list
 * requests finishes the SwipeRefresh), then hands the parsed object to a ResultSuccess, which
 * talks to the ResultCallback. On network or parse failure it dismisses the UI and shows a
 * ShowHint message. Overloads without a Class parse into GetResult, while requestPost routes
 * GetResult itself through resultSuccessParse, splitting on result code 1.
 */
package com.velriro.lxq.manager.okhttp;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Holds no fields, so one instance serves all callers, and results arrive only through the
 * callbacks each request method is given.
 */
public class OkHttpHelper {


    /**
     * The JVM initializes this holder class, and so creates INSTANCE, only on the first
     * getInstance call. Class initialization makes that creation happen once, even across threads.
     */
    private static class OkHttpHelpInstance {
        private static final OkHttpHelper INSTANCE = new OkHttpHelper();
    }

    private OkHttpHelper() {
    }

    public static OkHttpHelper getInstance() {
        return OkHttpHelpInstance.INSTANCE;
    }

    /**
     * 异步的Post请求，返回结果解析为GetResult
     */
    public void requestPost(String url, List<OkHttpUtils.Param> params, final ResultCallback callback, Object cacheObject) {

        // Goes through the static postAsynPingUrl rather than the post delegate used by
        // requestPostModel, with params and the response class passed after the callback.
        OkHttpUtils.postAsynPingUrl(url, new OkHttpUtils.ResultCallback<GetResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Transport errors carry no flag, so 0 is reported, and a null callback is
                // skipped.
                if (callback != null)
                    callback.onFailure(e, 0);
            }

            // Every successful response is tagged 201 before resultSuccessParse splits it by
            // result code.
            @Override
            public void onResponse(GetResult response) {
                //请求成功后,
                OkHttpHelper.this.resultSuccessParse(response, callback, 201);
            }

            @Override
            public void onParseError(String error, int flag) {
                // The base handler runs first, then the caller gets the error text and the flag
                // supplied by OkHttpUtils.
                super.onParseError(error, flag);
                if(callback!=null)
                    callback.onError(error,flag);
            }

        }, params, GetResult.class, cacheObject);
    }

    /**
     * 执行成功数据解析
     */
    protected void resultSuccessParse(GetResult response, ResultCallback callback, int flag) {
        // A null response is dropped without any callback, so the caller hears nothing in that
        // case.
        if (response != null) {
            try {
                //判断当前服务器返回的数据信息
                if (response.getResultCode() == 1) {
                    // Result code 1 counts as success, and only the result object goes to
                    // onSuccess. Any other code, e.g. 0, hands the whole GetResult to onResult so
                    // the caller can inspect it.
                    if (callback != null)
                        callback.onSuccess(response.getResultObj(), flag);
                } else {
                    if (callback != null)
                        callback.onResult(response, flag);
                }
            } catch (Exception e) {
                // Exceptions thrown by either callback are printed and swallowed here.
                e.printStackTrace();

            }
        }
    }


    /**
     * 异步的GET请求
     *
     * @param url           网络请求路径
     * @param clazz         返回对象的类型
     * @param params        参数
     * @param successCallBack   返回数据
     * @param dialogDimess  隐藏dialog
     * @param showHint      提示
     * @param cacheObject   传入的缓存object
     */
    public <T> void requestGetModel(String url, final Class<T> clazz, List<OkHttpUtils.Param> params, final ResultCallback callback, final DialogDimess dialogDimess, final ShowHint showHint, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        // GET through the get delegate of the shared OkHttpUtils, with the response parsed into
        // clazz and cacheObject passed along.
        OkHttpUtils.getInstance().getGetDelegate().getAsyn(url, new OkHttpUtils.ResultCallback<T>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the dialog is closed and a network hint is shown, but
                // callback itself is not invoked.
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
                if (showHint != null) {
                    showHint.showErrorNet();
                }
            }

            @Override
            public void onResponse(T response) {
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
                // Reading the business result is left to successCallBack, which receives callback
                // and this method's flag. With no successCallBack the response is discarded.
                if (successCallBack != null)
                    successCallBack.resultSuccessParse(response, callback, flag);
            }

            @Override
            public void onParseError(String error, int flag) {
                // This flag parameter hides the outer flag and goes only to the base handler, and
                // callback is not told of the parse failure.
                super.onParseError(error, flag);
                if (showHint != null) {
                    showHint.showErrorParse();
                }
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
            }
        }, params, clazz, cacheObject);
    }

    /**
     * Overload that parses the response into GetResult.
     */
    public void requestGetModel(String url, List<OkHttpUtils.Param> params, final ResultCallback callback, final DialogDimess dialogDimess, final ShowHint showHint, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        requestGetModel(url, GetResult.class, params, callback, dialogDimess, showHint, successCallBack, cacheObject, flag);
    }

    /**
     * Overload that parses into GetResult for screens driven by a SwipeRefresh.
     */
    public void requestGetListModel(String url, List<OkHttpUtils.Param> params, final ResultCallback callback, final DialogDimess dialogDimess, final ShowHint showHint, final SwipeRefresh swipeRefresh, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        requestGetListModel(url, GetResult.class, params, callback, dialogDimess, showHint, swipeRefresh, successCallBack, cacheObject, flag);
    }

    /**
     * get ==>swipeRefresh
     *
     * @param url           网络请求路径
     * @param clazz         返回对象的类型
     * @param params        参数
     * @param callback      返回数据
     * @param dialogDimess  隐藏dialog
     * @param showHint      提示
     * @param swipeRefresh      刷新界面用
     * @param cacheObject   传入的缓存object
     */
    public <T> void requestGetListModel(String url, final Class<T> clazz, List<OkHttpUtils.Param> params, final ResultCallback callback, final DialogDimess dialogDimess, final ShowHint showHint, final SwipeRefresh swipeRefresh, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        // Same flow as requestGetModel, plus closing the refresh indicator. The type handed onward
        // comes from swipeRefresh.getIsLoadType rather than flag: false on failure, true on
        // success.
        OkHttpUtils.getInstance().getGetDelegate().getAsyn(url, new OkHttpUtils.ResultCallback<T>() {
            @Override
            public void onError(Request request, Exception e) {
                // Unlike requestGetModel, failures here also reach callback, with network errors
                // going to onFailure along with the exception.
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
                if (showHint != null) {
                    showHint.showErrorNet();
                }
                //关闭刷新图标
                if (swipeRefresh != null)
                    swipeRefresh.swipeRefreshFinish();
                //失败处理
                if (callback != null)
                    callback.onFailure(e, swipeRefresh.getIsLoadType(false));
            }

            @Override
            public void onResponse(T response) {
                //加载成功，需要隐藏swipeRefresh
                if (swipeRefresh != null)
                    swipeRefresh.swipeRefreshFinish();
                // The refresh indicator is stopped before the dialog is dismissed and before
                // successCallBack runs, so both are already closed even if parsing throws.
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
                if (successCallBack != null)
                    successCallBack.resultSuccessParse(response, callback, swipeRefresh.getIsLoadType(true));
            }

            @Override
            public void onParseError(String error, int flag) {
                // After the hint, dialog and refresh indicator are handled, the error text goes to
                // callback.onError with the failure load type.
                super.onParseError(error, flag);
                if (showHint != null) {
                    showHint.showErrorParse();
                }
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }

                //关闭刷新图标
                if (swipeRefresh != null)
                    swipeRefresh.swipeRefreshFinish();

                //失败处理
                if (callback != null)
                    callback.onError(error, swipeRefresh.getIsLoadType(false));
            }
        }, params, clazz, cacheObject);
    }


    /**
     * 一些公共方法
     */

    public <T> void requestPostModel(String url, final Class<T> clazz, List<OkHttpUtils.Param> params, final ResultCallback callback, final DialogDimess dialogDimess, final ShowHint showHint, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        // POST through the post delegate. Here params come before the callback, unlike the GET
        // calls.
        OkHttpUtils.getInstance().getPostDelegate().postAsyn(url, params, new OkHttpUtils.ResultCallback<T>() {
            @Override
            public void onError(Request request, Exception e) {
                // As in requestGetModel, network and parse failures only close the dialog and show
                // a hint, and callback receives nothing.
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
                if (showHint != null) {
                    showHint.showErrorNet();
                }
            }

            @Override
            public void onResponse(T obj) {
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
                // The parsed obj, callback and the caller's flag go to successCallBack unchanged.
                if (successCallBack != null)
                    successCallBack.resultSuccessParse(obj, callback, flag);
            }

            @Override
            public void onParseError(String error, int flag) {
                super.onParseError(error, flag);
                if (showHint != null) {
                    showHint.showErrorParse();
                }
                if (dialogDimess != null) {
                    dialogDimess.dismissDialog();
                }
            }
        }, clazz, cacheObject);
    }

    /**
     * Overload that parses the response into GetResult.
     */
    public void requestPostModel(String url, List<OkHttpUtils.Param> params, final ResultCallback callback, final DialogDimess dialogDimess, final ShowHint showHint, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        requestPostModel(url, GetResult.class, params, callback, dialogDimess, showHint, successCallBack, cacheObject, flag);
    }

    /**
     * Passes null for the dialog and hint, so failures have no visible effect and only a
     * successful response reaches successCallBack.
     */
    public void requestPostModel(String url, List<OkHttpUtils.Param> params, final ResultCallback callback, final ResultSuccess successCallBack, final Object cacheObject, final int flag) {
        requestPostModel(url, GetResult.class, params, callback, null, null, successCallBack, cacheObject, flag);
    }

}
