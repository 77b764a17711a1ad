// Stand-in for App Inventor's FirebaseDB and the Firebase server behind it: tables in this process.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDB implements Component
{
    /** One table for each FirebaseURL, DeveloperBucket and ProjectBucket. */
    public static final Map<String, Map<String, Object>> tables = new HashMap<>();
    private final Form form;
    private String url = "", developerBucket = "", projectBucket = "";

    public FirebaseDB(Form form)
    {
        this.form = form;
    }

    public void FirebaseURL(String url)
    {
        this.url = url;
    }

    public void DeveloperBucket(String bucket)
    {
        developerBucket = bucket;
    }

    public void ProjectBucket(String bucket)
    {
        projectBucket = bucket;
    }

    private Map<String, Object> table()
    {
        return tables.computeIfAbsent(url + " " + developerBucket + "/" + projectBucket, key -> new HashMap<>());
    }

    /** Fires GotValue with the value stored under tag, or valueIfTagNotThere. */
    public void GetValue(String tag, Object valueIfTagNotThere)
    {
        form.fireEvent(this, "GotValue", tag, table().getOrDefault(tag, valueIfTagNotThere));
    }

    public void StoreValue(String tag, Object value)
    {
        table().put(tag, value);
    }
}
