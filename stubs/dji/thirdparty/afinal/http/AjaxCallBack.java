package dji.thirdparty.afinal.http;

// Stand-in for afinal's HTTP callback base: the request's start, progress, result and failure, each
// told on the main thread.

public abstract class AjaxCallBack<T> {

    public void onStart(boolean isResume) {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
