package zendesk.support.guide;

import g.y.c.e;

import java.util.List;

import zendesk.support.SearchArticle;
import zendesk.support.SupportSdkSettings;

/**
 * Overall Guide Model
 */
public interface HelpCenterMvp$Model {

    /**
     * Given a search query and an array of pre-existing labels, find help articles
     *
     * @param locales Optional locales to retrieve
     * @param sections Optional sections to query in
     * @param query The search query
     * @param labels Pre-existing labels to query for
     * @param callback List of search items
     */
    void search(
            List<Long> locales,
            List<Long> sections,
            String query,
            String[] labels,
            e<List<SearchArticle>> callback
    );

    /**
     * Get settings for the help center
     *
     * @param callback Receives the SDK settings
     */
    void getSettings(e<SupportSdkSettings> callback);
}
