// Stand-in for Zendesk Belvedere (com.zendesk.belvedere2:belvedere): a picked or created file.
package zendesk.belvedere;

import android.net.Uri;

public class MediaResult {
    private final Uri uri;

    public MediaResult(Uri uri) { this.uri = uri; }

    public Uri getUri() { return uri; }
}
