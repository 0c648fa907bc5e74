/*
 * Turns an http or https Uri into an HttpUriFetcher built from its string form, the options and
 * both stored Lazy values; any other scheme yields null.
 */
package unnamed;

import android.net.Uri;
import kotlin.Lazy;

public final class HttpUriFetcherFactory implements FetcherFactory {
    public final Lazy callFactory;
    public final Lazy cache;

    public HttpUriFetcherFactory(Lazy callFactory, Lazy cache) {
        this.callFactory = callFactory;
        this.cache = cache;
    }

    @Override
    public final Fetcher create(Object data, FetchOptions options) {
        Uri uri = (Uri) data;
        String scheme = uri.getScheme();
        // Only http and https URIs are handled here.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return null;
        }
        return new HttpUriFetcher(uri.toString(), options, this.callFactory, this.cache);
    }
}
