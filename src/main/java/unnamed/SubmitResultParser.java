/*
 * Keeps one j12 client, built once from an i12 builder given 8 and 10 and the default proxy
 * selector. It also turns a channel's JSON reply into ActionSuccess or ActionFailure.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.Objects;

import org.json.JSONObject;

public abstract class SubmitResultParser {
    public static final j12 HTTP_CLIENT;

    static {
        i12 builder = new i12();
        builder.a(8L);
        builder.b(10L);
        ProxySelector proxySelector = ProxySelector.getDefault();
        // This throws if no default proxy selector is installed, which makes class loading fail.
        proxySelector.getClass();
        proxySelector.equals(builder.f);
        builder.f = proxySelector;
        HTTP_CLIENT = new j12(builder);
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
