package zendesk.support.guide;

import g.y.c.e;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

/**
 * Represents help feeds of articles and sections and methods to retrieve the feeds
 */
public interface HelpMvp$Model {

    /**
     * Get articles for a given section or category.
     *
     * @param categoryIds  Optional category IDs to query
     * @param sectionIds   Optional Section IDs to query
     * @param labels       Pre-existing labels to query for
     * @param callback List of help items that are either articles or sections
     */
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labels, e<List<HelpItem>> callback);

    /**
     * Gets the articles of a section. Items in this result will always be of type {@link ArticleItem}
     *
     * @param sectionItem The section to retrieve articles for
     * @param labels      Pre-existing labels to query for
     * @param callback List of articles within the single section
     */
    void getArticlesForSection(SectionItem sectionItem, String[] labels, e<List<ArticleItem>> callback);
}
