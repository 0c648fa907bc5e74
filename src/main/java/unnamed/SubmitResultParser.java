/*
 * Keeps one OkHttp client, built once with connect and read timeouts of 8 and 10 seconds and
 * the default proxy selector. It also turns a channel's JSON reply into ActionSuccess or ActionFailure.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public abstract class SubmitResultParser {
    public static final OkHttpClient HTTP_CLIENT;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(8L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        ProxySelector proxySelector = ProxySelector.getDefault();
        // This throws if no default proxy selector is installed, which makes class loading fail.
        proxySelector.getClass();
        builder.proxySelector(proxySelector);
        HTTP_CLIENT = builder.build();
    }

    public static ActionResult parseResult(JSONObject jsonObject) {
        String fallback;
        // A null reply becomes a failure with a fixed "missing channel result" message.
        if (jsonObject == null) {
            return new ActionFailure("缺少通道结果");
        }
        boolean succeeded = false;
        boolean optBoolean = jsonObject.optBoolean("ok", false);
        if (optBoolean) {
            fallback = "已提交";
        } else {
            fallback = "提交失败";
        }
        // detail supplies the message, with a default picked by ok. For example, {"ok":true} gives
        // ActionSuccess("已提交"), and {"ok":false,"detail":"x"} gives ActionFailure("x").
        String optString = jsonObject.optString("detail", fallback);
        if (optBoolean) {
            succeeded = true;
        }
        if (succeeded) {
            Objects.requireNonNull(optString);
            return new ActionSuccess(optString);
        }
        Objects.requireNonNull(optString);
        return new ActionFailure(optString);
    }
}
