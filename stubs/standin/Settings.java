// The stand-ins' settings: a JSON file that a run or a test names with the system property
// "standin.settings". Stand-ins for outside services read their accounts, products and choices here.
package standin;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Settings {
    /** The whole file, read afresh on each call; an empty object when none is named. */
    public static JSONObject get() {
        String path = System.getProperty("standin.settings");
        try {
            return path == null ? new JSONObject() : new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("standin.settings " + path, e);
        }
    }

    /** One section of the file, such as "google" or "billing"; an empty object when missing. */
    public static JSONObject section(String name) {
        JSONObject section = get().optJSONObject(name);
        return section == null ? new JSONObject() : section;
    }
}
