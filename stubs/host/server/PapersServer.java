/*
 * Stand-in for the app's PHP server, which can't be had here: a com.sun.net.httpserver server on
 * this machine's loopback that answers the endpoints the app calls from tables it keeps, loaded
 * from a JSON data file ({"table": [{"Column": "value", ...}, ...], ...}). It also points the
 * app's https URLs at itself, whatever their host, keeping the path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PapersServer {
    public static final String PORT = "papers.server.port";

    public final Map<String, JSONArray> tables = new HashMap<>();
    public final HttpServer http;

    public PapersServer(String data) throws IOException, JSONException {
        JSONObject json = new JSONObject(data);
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            tables.put(name, json.getJSONArray(name));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty(PORT, String.valueOf(http.getAddress().getPort()));
        pointHttpsHere();
    }

    public void stop() {
        http.stop(0);
    }

    /** Once per JVM (the test classes are reloaded per sandbox): https goes to the running server. */
    public static void pointHttpsHere() {
        if (System.getProperty("papers.server.handler") != null) {
            return;
        }
        System.setProperty("papers.server.handler", "set");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            public URLConnection openConnection(URL url) throws IOException {
                return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(),
                        Integer.getInteger(PORT), url.getFile()).openConnection();
            }
        });
    }

    public synchronized JSONArray table(String name) {
        return tables.computeIfAbsent(name, key -> new JSONArray());
    }

    /** The rows of a table whose columns hold the given values: column, value, column, value... */
    public synchronized JSONArray select(String name, String... columnsAndValues) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray all = table(name);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            boolean match = true;
            for (int c = 0; c < columnsAndValues.length; c += 2) {
                match &= row.optString(columnsAndValues[c]).equals(columnsAndValues[c + 1]);
            }
            if (match) {
                rows.put(row);
            }
        }
        return rows;
    }

    public synchronized String answer(String endpoint, Map<String, String> form) throws JSONException {
        switch (endpoint) {
            case "register.php":
                if (select("users", "Mobile", form.get("mobile")).length() > 0) {
                    return "mobile already registered";
                }
                table("users").put(new JSONObject().put("Name", form.get("name")).put("Mobile", form.get("mobile"))
                        .put("Email", form.get("email")).put("Password", form.get("password")));
                return "record inserted";
            case "login.php":
                // the password is checked here and not sent back
                JSONArray found = new JSONArray(select("users", "Mobile", form.get("mobile"), "Password", form.get("password")).toString());
                for (int i = 0; i < found.length(); i++) {
                    found.getJSONObject(i).remove("Password");
                }
                return found.toString();
            case "sendPassword.php":
                JSONArray users = select("users", "Mobile", form.get("mobile"));
                if (users.length() == 0) {
                    return "This number is not register";
                }
                // no mail server: the mail is kept in the "mails" table
                JSONObject user = users.getJSONObject(0);
                table("mails").put(new JSONObject().put("To", user.getString("Email"))
                        .put("Body", "Your password is " + user.getString("Password")));
                return "mail sent";
            case "getTrasactionDetails.php":
                return select("transactions", "Mobile", form.get("mobile")).toString();
            case "UpdateTrasactionDetails.php":
                JSONArray transactions = table("transactions");
                for (int i = transactions.length() - 1; i >= 0; i--) {
                    if (transactions.getJSONObject(i).optString("Mobile").equals(form.get("student_mobile"))) {
                        transactions.remove(i);
                    }
                }
                transactions.put(new JSONObject().put("Mobile", form.get("student_mobile"))
                        .put("Status", form.get("status")).put("Date", form.get("date")));
                return "updated";
            case "getMessageDetails.php":
                return table("messages").toString();
            case "getYear.php":
                return select("years", "TestId", form.get("test_id")).toString();
            case "getPaperName.php":
                return select("papers", "Year", form.get("Year"), "Testtype_id", form.get("test_type_id"),
                        "TestId", form.get("test_id")).toString();
            case "getPreviousYearQues.php":
                if (form.get("text").equals("paper")) {
                    return select("questions", "PaperId", form.get("paper_id"), "Year", form.get("year"),
                            "Testtype_id", form.get("test_type_id")).toString();
                }
                return select("questions", "SubjectId", form.get("subject_id"), "ChapterId", form.get("chapter_id"),
                        "Sheet", form.get("sheet_name")).toString();
            case "getChapters.php":
                return select("chapters", "SubjectId", form.get("subjectId")).toString();
            case "getChapterSheets.php":
                return select("sheets", "SubjectId", form.get("subject_id"), "ChapterId", form.get("chapter_id")).toString();
            default:
                return null;
        }
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        String answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
