// Stand-in for the Zendesk Support SDK (com.zendesk:support): the request form's builder only; the
// help centre stand-in never opens the form.
package zendesk.support.request;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public class RequestActivity {
    private RequestActivity() {}

    public static RequestUiConfig.Builder builder() { return new RequestUiConfig.Builder(); }

    /** The request form's settings (subject and custom fields). */
    public static class RequestUiConfig implements Configuration {
        public final String requestSubject;
        public final List<CustomField> customFields;

        RequestUiConfig(String requestSubject, List<CustomField> customFields) {
            this.requestSubject = requestSubject;
            this.customFields = customFields;
        }

        public static class Builder {
            private String subject;
            private List<CustomField> fields = new ArrayList<>();

            public Builder withRequestSubject(String subject) {
                this.subject = subject;
                return this;
            }

            public Builder withCustomFields(List<CustomField> fields) {
                this.fields = new ArrayList<>(fields);
                return this;
            }

            public Configuration config() { return new RequestUiConfig(subject, fields); }
        }
    }
}
