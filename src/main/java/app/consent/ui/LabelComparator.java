package app.consent.ui;

import java.text.Normalizer;
import java.util.Comparator;

import consent.ui.TextResolver;
import consent.config.model.TypedItem;

public class LabelComparator implements Comparator {

    public TextResolver translate;

    public LabelComparator(TextResolver textProvider) {
        this.translate = textProvider;
    }

    /**
     * Compares the translated names after NFD decomposition, ignoring case. An accented letter
     * then sorts beside its base letter.
     */
    public int compare(Object obj, Object obj2) {
        String srcLegal = translate.translate(((TypedItem)obj).getName());
        String dstLegal = translate.translate(((TypedItem)obj2).getName());
        return Normalizer.normalize(srcLegal, Normalizer.Form.NFD).compareToIgnoreCase(Normalizer.normalize(dstLegal,Normalizer.Form.NFD));
    }
}
