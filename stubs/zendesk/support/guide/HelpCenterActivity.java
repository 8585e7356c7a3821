// Stand-in for the Zendesk Support SDK's help centre (com.zendesk:support, zendesk.support.guide):
// a plain activity showing its title; it loads no articles and never reaches the network.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

import zendesk.configurations.Configuration;

/**
 * Packs section and category ids into long-array extras on the intent, though the screen itself
 * shows only a centred title.
 */
public class HelpCenterActivity extends Activity {
    public static final String TITLE = "Help Center";
    static final String EXTRA_SECTION_IDS = "zendesk.stand_in.section_ids";
    static final String EXTRA_CATEGORY_IDS = "zendesk.stand_in.category_ids";

    public static HelpCenterUiConfig.Builder builder() { return new HelpCenterUiConfig.Builder(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);
        TextView title = new TextView(this);
        title.setText(TITLE);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }

    /** The help centre's settings: the sections or categories whose articles it lists. */
    public static class HelpCenterUiConfig implements Configuration {
        public static class Builder {
            private long[] sectionIds;
            private long[] categoryIds;

            public Builder withArticlesForSectionIds(List<Long> ids) {
                sectionIds = toArray(ids);
                return this;
            }

            public Builder withArticlesForCategoryIds(List<Long> ids) {
                categoryIds = toArray(ids);
                return this;
            }

            /**
             * This stub ignores the configurations argument, unlike the Zendesk SDK, which passes
             * them on to the screens the help centre opens.
             */
            public Intent intent(Context context, Configuration... configurations) {
                Intent intent = new Intent(context, HelpCenterActivity.class);
                if (sectionIds != null) intent.putExtra(EXTRA_SECTION_IDS, sectionIds);
                if (categoryIds != null) intent.putExtra(EXTRA_CATEGORY_IDS, categoryIds);
                return intent;
            }

            private static long[] toArray(List<Long> ids) {
                long[] out = new long[ids.size()];
                for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
                return out;
            }
        }
    }
}
