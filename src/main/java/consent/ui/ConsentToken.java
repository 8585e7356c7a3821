/*
 * Holds one user's consent record: created and updated dates, a user id with its type, a version
 * number, and eight maps that split purposes and vendors into enabled and disabled entries, both
 * for consent and for legitimate interest. parse reads a JSON string, turns each listed id into a
 * Purpose or ConsentItem through a ConsentResolver, and hands the lists to the constructor, which
 * indexes them by id. toJson writes the maps back as id arrays under the same keys parse reads.
 * getConsentStatus and the id getters read only the consent maps, never the legitimate interest
 * ones.
 */
package consent.ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.interstitial.adapters.CoroutineUtils;
import consent.ui.helpers.MapUtils;

public class ConsentToken {
    public Date created;
    public Date updated;
    public String userId;
    public String userIdType;
    /**
     * Each map is keyed by the id of its value, so a lookup by id is direct; the Li maps hold the
     * legitimate interest side of the same split.
     */
    public Map<String, Purpose> enabledPurposes;
    public Map<String, Purpose> disabledPurposes;
    public Map<String, Purpose> enabledLiPurposes;
    public Map<String, Purpose> disabledLiPurposes;
    public Map<String, ConsentItem> enabledVendors;
    public Map<String, ConsentItem> disabledVendors;
    public Map<String, ConsentItem> enabledLiVendors;
    public Map<String, ConsentItem> disabledLiVendors;

    /**
     * Defaults to 1, but the constructor always replaces it; parse passes only 1 or 2, while
     * direct callers can pass any int.
     */
    public int tcfVersion = 1;

    /**
     * Indexes each list into a new HashMap keyed by getId(), so the caller's lists are not kept.
     * If one list holds two items with the same id, the later one wins; a null list fails with
     * NullPointerException in its loop. Nothing stops an id from landing in both the enabled and
     * the disabled map of a group.
     */
    public ConsentToken(Date created, Date updated, String userId, String userIdType, List<Purpose> enabledPurposes, List<Purpose> disabledPurposes, List<Purpose> enabledLiPurposes, List<Purpose> disabledLiPurposes, List<ConsentItem> enabledVendors, List<ConsentItem> disabledVendors, List<ConsentItem> enabledLiVendors, List<ConsentItem> disabledLiVendors, int tcfVersion) {

        this.created = created;
        this.updated = updated;
        this.userId = userId;
        this.userIdType = userIdType;
        this.enabledPurposes = new HashMap<>();
        this.disabledPurposes = new HashMap<>();
        this.enabledLiPurposes = new HashMap<>();
        this.disabledLiPurposes = new HashMap<>();
        this.enabledVendors = new HashMap<>();
        this.disabledVendors = new HashMap<>();
        this.enabledLiVendors = new HashMap<>();
        this.disabledLiVendors = new HashMap<>();
        this.tcfVersion = tcfVersion;


        for (Purpose purpose : enabledPurposes) {
            this.enabledPurposes.put(purpose.getId(), purpose);
        }

        for (Purpose purpose : disabledPurposes) {
            this.disabledPurposes.put(purpose.getId(), purpose);
        }

        for (Purpose purpose : enabledLiPurposes) {
            this.enabledLiPurposes.put(purpose.getId(), purpose);
        }

        for (Purpose purpose : disabledLiPurposes) {
            this.disabledLiPurposes.put(purpose.getId(), purpose);
        }

        for (ConsentItem item : enabledVendors) {
            this.enabledVendors.put(item.getId(), item);
        }

        for (ConsentItem item : disabledVendors) {
            this.disabledVendors.put(item.getId(), item);
        }

        for (ConsentItem item : enabledLiVendors) {
            this.enabledLiVendors.put(item.getId(), item);
        }

        for (ConsentItem item : disabledLiVendors) {
            this.disabledLiVendors.put(item.getId(), item);
        }
    }

    /**
     * Builds a token from a stored JSON string. Null or empty input throws a plain Exception; a
     * missing created, updated, user_id, user_id_type, purposes or vendors key throws
     * JSONException, and a date the shared format rejects throws ParseException. Every id is
     * resolved through consentResolver, and ids it returns null for are dropped without notice, so
     * a token can come back with fewer entries than the JSON lists.
     */
    public static ConsentToken parse(String data, ConsentResolver consentResolver) throws Exception {
        if (data == null || data.length() == 0) {
            throw new Exception("Empty JSON string provided");
        }

        JSONObject consentTokenJson = new JSONObject(data);

        // The same factory is used in toJson, so a token written there reads back here with
        // identical date text.
        DateFormat simpleDateFormat1 = CoroutineUtils.createDateFormat();
        Date created = simpleDateFormat1.parse(consentTokenJson.getString("created"));
        Date updated = simpleDateFormat1.parse(consentTokenJson.getString("updated"));
        String userId = consentTokenJson.getString("user_id");
        String userIdType = consentTokenJson.getString("user_id_type");


        JSONObject purposesJson = consentTokenJson.getJSONObject("purposes");

        // enabled purposes
        JSONArray enabledPurposesJsonArray = purposesJson.getJSONArray("enabled");
        List<Purpose> enabledPurposes = new ArrayList<>();
        for (int i = 0; i < enabledPurposesJsonArray.length(); i++) {
            String purposeId = enabledPurposesJsonArray.getString(i);
            Purpose purpose = consentResolver.getPurpose(purposeId);
            // Unknown purpose ids are skipped rather than failing: enabled ["a","zz"] with only
            // "a" known yields one purpose.
            if (purpose != null) {
                enabledPurposes.add(purpose);
            }
        }

        // disabled purposes
        JSONArray disabledPurposesJsonArray = purposesJson.getJSONArray("disabled");
        List<Purpose> disabledPurposes = new ArrayList<>();
        for (int i = 0; i < disabledPurposesJsonArray.length(); i++) {
            String purposeId = disabledPurposesJsonArray.getString(i);
            Purpose purpose = consentResolver.getPurpose(purposeId);
            if (purpose != null) {
                disabledPurposes.add(purpose);
            }
        }

        // The legitimate interest sections are optional: when purposes_li is absent, both lists
        // stay empty and only an info line is logged. When it is present, it must carry both
        // enabled and disabled arrays, or getJSONArray throws.
        List<Purpose> enabledLiPurposes = new ArrayList<>();
        List<Purpose> disabledLiPurposes = new ArrayList<>();
        if (consentTokenJson.has("purposes_li")) {
            JSONObject purposesLiJson = consentTokenJson.getJSONObject("purposes_li");

            // enabled purposes
            JSONArray enabledLiPurposesJsonArray = purposesLiJson.getJSONArray("enabled");
            for (int i = 0; i < enabledLiPurposesJsonArray.length(); i++) {
                String purposeId = enabledLiPurposesJsonArray.getString(i);
                Purpose purpose = consentResolver.getPurpose(purposeId);
                if (purpose != null) {
                    enabledLiPurposes.add(purpose);
                }
            }

            // disabled purposes
            JSONArray disabledLiPurposesJsonArray = purposesLiJson.getJSONArray("disabled");
            for (int i = 0; i < disabledLiPurposesJsonArray.length(); i++) {
                String purposeId = disabledLiPurposesJsonArray.getString(i);
                Purpose purpose = consentResolver.getPurpose(purposeId);
                if (purpose != null) {
                    disabledLiPurposes.add(purpose);
                }
            }
        } else {
            AppLog.info("Didomi - purposes_li array not found in JSON!");
        }

        // Unlike the _li sections, vendors is required.
        JSONObject consentItemJson = consentTokenJson.getJSONObject("vendors");

        // enabled vendors
        JSONArray enabledVendorsJsonArray = consentItemJson.getJSONArray("enabled");
        List<ConsentItem> enabledVendors = new ArrayList<>();
        for (int i = 0; i < enabledVendorsJsonArray.length(); i++) {
            String vendorId = enabledVendorsJsonArray.getString(i);
            ConsentItem consentItem = consentResolver.getVendor(vendorId);
            // Vendor ids the resolver does not know are dropped the same way as purpose ids.
            if (consentItem != null) {
                enabledVendors.add(consentItem);
            }
        }

        // disabled vendors
        JSONArray disabledVendorJsonArray = consentItemJson.getJSONArray("disabled");
        List<ConsentItem> disabledVendors = new ArrayList<>();
        for (int i = 0; i < disabledVendorJsonArray.length(); i++) {
            String itemId = disabledVendorJsonArray.getString(i);
            ConsentItem consentItem = consentResolver.getVendor(itemId);
            if (consentItem != null) {
                disabledVendors.add(consentItem);
            }
        }

        List<ConsentItem> enabledLiVendors = new ArrayList<>();
        List<ConsentItem> disabledLiVendors = new ArrayList<>();
        // Same optional handling as purposes_li: an absent vendors_li leaves both legitimate
        // interest vendor lists empty.
        if (consentTokenJson.has("vendors_li")) {
            JSONObject consentItemLiJson = consentTokenJson.getJSONObject("vendors_li");

            // enabled vendors
            JSONArray enabledLiVendorsJsonArray = consentItemLiJson.getJSONArray("enabled");
            for (int i = 0; i < enabledLiVendorsJsonArray.length(); i++) {
                String vendorId = enabledLiVendorsJsonArray.getString(i);
                ConsentItem consentItem = consentResolver.getVendor(vendorId);
                if (consentItem != null) {
                    enabledLiVendors.add(consentItem);
                }
            }

            // disabled vendors
            JSONArray disabledLiVendorJsonArray = consentItemLiJson.getJSONArray("disabled");
            for (int i = 0; i < disabledLiVendorJsonArray.length(); i++) {
                String itemId = disabledLiVendorJsonArray.getString(i);
                ConsentItem consentItem = consentResolver.getVendor(itemId);
                if (consentItem != null) {
                    disabledLiVendors.add(consentItem);
                }
            }
        } else {
            AppLog.info("Didomi - vendors_li array not found in JSON!");
        }

        // get the TCF version if present and valid, otherwise default to 1
        int tcfVersion = 1;
        // Only 1 and 2 survive. A value of 2 is kept and 3 is reset to 1; a value getInt cannot
        // read as a number throws inside the try, which leaves tcfVersion at 1 and logs an error.
        // A missing key also leaves 1.
        if (consentTokenJson.has("tcf_version")) {
            try {
                tcfVersion = consentTokenJson.getInt("tcf_version");
                if (tcfVersion != 1 && tcfVersion != 2) {
                    tcfVersion = 1;
                }
            } catch (Exception ex) {
                AppLog.error("Invalid tcf_version in token. Defaulting to 1.");
            }
        }


        return new ConsentToken(created, updated, userId, userIdType, enabledPurposes, disabledPurposes, enabledLiPurposes, disabledLiPurposes, enabledVendors, disabledVendors, enabledLiVendors, disabledLiVendors, tcfVersion);
    }

    /**
     * Looks only at the consent vendor maps, never the legitimate interest ones. The enabled map
     * is checked first, so an id present in both enabledVendors and disabledVendors reports
     * ENABLE; an id in neither reports UNKNOWN.
     */
    public ConsentStatus getConsentStatus(String itemId) {
        if (MapUtils.containsKey(enabledVendors, itemId)) {
            return ConsentStatus.ENABLE;
        }

        if (MapUtils.containsKey(disabledVendors, itemId)) {
            return ConsentStatus.DISABLE;
        }

        return ConsentStatus.UNKNOWN;
    }

    /**
     * Returns the map's live key set rather than a copy, so removing an id from it also removes
     * that purpose from disabledPurposes; the other three id getters behave the same way.
     */
    public Set<String> getDisabledPurposeIds() {
        return disabledPurposes.keySet();
    }

    public Set<String> getDisabledVendorIds() {
        return disabledVendors.keySet();
    }

    public Set<String> getEnabledPurposeIds() {
        return enabledPurposes.keySet();
    }

    public Set<String> getEnabledVendorIds() {
        return enabledVendors.keySet();
    }

    /**
     * Writes the token in the layout parse reads. All four groups are always written, so a token
     * parsed without purposes_li or vendors_li comes back with those keys holding empty arrays.
     * Array order follows HashMap iteration, not the order of the original JSON, and each id is
     * taken from getId() of the stored value rather than from the map key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject consentTokenJson = new JSONObject();

        DateFormat simpleDateFormat1 = CoroutineUtils.createDateFormat();
        consentTokenJson.put("created", simpleDateFormat1.format(created));
        consentTokenJson.put("updated", simpleDateFormat1.format(updated));
        consentTokenJson.put("user_id", userId);
        consentTokenJson.put("user_id_type", userIdType);

        JSONObject purposesJson = new JSONObject();
        JSONArray enabledPurposesJsonArray = new JSONArray();
        for (Purpose purpose : enabledPurposes.values()) {
            enabledPurposesJsonArray.put(purpose.getId());
        }
        JSONArray disabledPurposesJsonArray = new JSONArray();
        for (Purpose purpose : disabledPurposes.values()) {
            disabledPurposesJsonArray.put(purpose.getId());
        }
        purposesJson.put("enabled", enabledPurposesJsonArray);
        purposesJson.put("disabled", disabledPurposesJsonArray);
        consentTokenJson.put("purposes", purposesJson);

        JSONObject vendorsJson = new JSONObject();
        JSONArray enabledVendorsJsonArray = new JSONArray();
        for (ConsentItem item : enabledVendors.values()) {
            enabledVendorsJsonArray.put(item.getId());
        }
        JSONArray disabledVendorsJsonArray = new JSONArray();
        for (ConsentItem item : disabledVendors.values()) {
            disabledVendorsJsonArray.put(item.getId());
        }
        vendorsJson.put("enabled", enabledVendorsJsonArray);
        vendorsJson.put("disabled", disabledVendorsJsonArray);
        consentTokenJson.put("vendors", vendorsJson);

        JSONObject purposesLiJson = new JSONObject();
        JSONArray enabledLiPurposesJsonArray = new JSONArray();
        for (Purpose purpose : enabledLiPurposes.values()) {
            enabledLiPurposesJsonArray.put(purpose.getId());
        }
        JSONArray disabledLiPurposesJsonArray = new JSONArray();
        for (Purpose purpose : disabledLiPurposes.values()) {
            disabledLiPurposesJsonArray.put(purpose.getId());
        }
        purposesLiJson.put("enabled", enabledLiPurposesJsonArray);
        purposesLiJson.put("disabled", disabledLiPurposesJsonArray);
        consentTokenJson.put("purposes_li", purposesLiJson);

        JSONObject vendorsLiJson = new JSONObject();
        JSONArray enabledLiVendorsJsonArray = new JSONArray();
        for (ConsentItem item : enabledLiVendors.values()) {
            enabledLiVendorsJsonArray.put(item.getId());
        }
        JSONArray disabledLiVendorsJsonArray = new JSONArray();
        for (ConsentItem item : disabledLiVendors.values()) {
            disabledLiVendorsJsonArray.put(item.getId());
        }
        vendorsLiJson.put("enabled", enabledLiVendorsJsonArray);
        vendorsLiJson.put("disabled", disabledLiVendorsJsonArray);
        consentTokenJson.put("vendors_li", vendorsLiJson);

        // Always written, so a later parse sees an explicit version instead of falling back to the
        // default.
        consentTokenJson.put("tcf_version", tcfVersion);

        return consentTokenJson;
    }
}
