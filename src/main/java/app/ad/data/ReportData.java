package app.ad.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data of one FAD statistics post; it goes out as its JSON text.
 */
public class ReportData {
    public String mediaCode;
    public String data;
    public String serialNo;

    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("mediaCode", mediaCode);
            jo.put("data", data);
            jo.put("serialNo", serialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
}
