/*
 * Fetches a remote JSON notice once per process and acts on it. initNetMgr stores the app id,
 * channel id and activity in static fields, then creates the singleton, whose constructor sends an
 * asynchronous GET. A 200 reply goes to parser; when the reply's code and ext.status are both 0,
 * parser toasts ext.msg and, 3 seconds later, opens ext.url in a viewer activity and exits the
 * app. The statics must be set before the first getInstance, because the request reads them while
 * it is built.
 */
package celb.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import celb.utils.MyLogger;
import celb.utils.RandomUtil;
import celb.utils.StringUtils;

import com.blankj.utilcode.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yyxx.infa.u2jgame;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeManager {
    public static final String TAG = "FakeManager";
    private static String app_id = "";
    private static String channel_id = "";
    private static String version = "0.2";
    private static String msg = "";
    private static String url = "";
    private static final Object mInstanceSync = new Object();
    private static FakeManager mInstance;
    private static Activity mAct;
    private MyLogger mLogger;

    private FakeManager() {
        this.mLogger = MyLogger.getLogger(FakeManager.class.getSimpleName());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        String versionName = AppUtils.getAppVersionName();

        RequestParams tParam = new RequestParams();
        tParam.put("app_id", app_id);
        tParam.put("channel_id", channel_id);
        // Sends the installed app's version name, not the static version field.
        tParam.put("version", versionName);
        // A random nonce below 1000000 makes each request's query string differ from earlier ones.
        tParam.put("nonce", RandomUtil.random(1000000));
        // The notice.base system property overrides the base, and the app id plus .json is
        // appended, so for app id abc the path ends in abc.json. This local url shadows the static
        // url field.
        String url = System.getProperty("notice.base", "https://api.example/fa/") + app_id + ".json";
        client.get(url, tParam, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String resBody = new String(responseBody);
                    // A non-200 status is logged with its body and ignored; exceptions from
                    // decoding or parsing are swallowed below.
                    if (statusCode != 200) {
                        mLogger.v("FaManager return code: " + statusCode + resBody);
                        return;
                    }
                    FakeManager.this.parser(resBody);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mLogger.e(" FaManager get data onFailure: ");
            }

            @Override
            public void onRetry(int retryNo) {

            }
        });
    }

    /**
     * Only the first call sends a request; later calls update the statics but reuse the existing
     * instance.
     */
    public static void initNetMgr(String appid, String channelid, Activity act) {
        app_id = appid;
        channel_id = channelid;
        mAct = act;
        getInstance();
    }

    /**
     * Lazily creates the single instance under mInstanceSync, so concurrent first calls build, and
     * send, only one request.
     */
    private static FakeManager getInstance() {
        synchronized (mInstanceSync) {
            if (mInstance == null) {
                mInstance = new FakeManager();
            }
        }
        return mInstance;
    }

    /**
     * Expects an object such as {code:0, msg:..., ext:{status:0, msg:..., url:...}}; a missing
     * code or msg makes getInt or getString throw, and the inner catch prints that exception.
     */
    private void parser(String data) {
        try {
            mLogger.d("tag 151 FakeInfo json is = " + data);
            JSONObject result = new JSONObject(data);
            try {
                int code = result.getInt("code");
                String retMsg = result.getString("msg");
                if (code != 0) {
                    return;
                }
                if (!result.has("ext")) {
                    return;
                }
                JSONObject response = result.getJSONObject("ext");
                if (response == null) return;
                if (response.has("hc")) {
                    int hc = response.optInt("hc");
                }
                // With no status key nothing happens; a non-zero status stops before both the
                // toast and the redirect.
                if (response.has("status")) {
                    int status = response.optInt("status");
                    if (status != 0) return;

                    if (response.has("msg")) {
                        String fmsg = response.optString("msg");
                        if (!StringUtils.isEmpty(fmsg)) {
                            msg = fmsg;
                            u2jgame.toast(msg);
                        }
                    }

                    if (response.has("url")) {
                        String turl = response.optString("url");
                        if (!StringUtils.isEmpty(turl)) {
                            url = turl;
                            // Handler() binds to the calling thread's Looper; the Runnable reads
                            // the static url when it runs, so a later reply within the 3000 ms
                            // changes the target.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    intent.setAction(Intent.ACTION_VIEW);
                                    mAct.startActivity(intent);

                                    // 退出游戏
                                    AppUtils.exitApp();
                                }
                            }, 3000);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
