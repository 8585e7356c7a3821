/*
 * Builds a POST request whose query comes from the base constructor, adding a content type and
 * body.
 */
package app.net.http;

import java.util.Map;

public class PostRequest extends HttpRequest {
    public PostRequest(final String url, final Map<String, String> params, final String contentType, final byte[] body) {
        super(url, params);
        this.method = HttpMethod.POST;
        this.contentType = contentType;
        this.body = body;
    }
}
