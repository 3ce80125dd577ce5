package dji.thirdparty.afinal;

// Stand-in for afinal's HTTP client, as an offline phone has it: no host can be reached, so every
// request starts and then fails on the main thread (afinal delivers its callbacks there), and no
// file is written.

import android.os.Handler;
import android.os.Looper;

import dji.thirdparty.afinal.http.AjaxCallBack;
import dji.thirdparty.afinal.http.AjaxParams;

import java.io.File;
import java.net.UnknownHostException;

public class FinalHttp {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Downloads url into target; with isResume a partial file would be continued. */
    public void download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
        fail(url, isResume, callBack);
    }

    /** Sends params to url and hands back the reply's text. */
    public void b(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        fail(url, false, callBack);
    }

    private void fail(final String url, final boolean isResume, final AjaxCallBack<?> callBack) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart(isResume);
                UnknownHostException e = new UnknownHostException("Unable to resolve host of " + url + ": no network");
                callBack.onFailure(e, 0, e.getMessage());
            }
        });
    }
}
