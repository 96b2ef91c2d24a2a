/*
 * Stand-in for the papers server, which can't be had here. A small HTTP server on loopback that
 * answers the app's requests by path, whatever the host:
 *   /questionpapers/get_universities_list.php, get_stream_list.php?UniversityId=N,
 *   get_subject_list.php?StreamId=N and get_papers.php?SubjectId=N, each as {"Data":[...]},
 *   and /questionpapers/logos/N.png, a placeholder logo for each university;
 * any other path gets 404. Every list and every TotalPapers is computed from a data file,
 * stubs/papers.json, or the file that the system property papers.data names. The app reaches it
 * through the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=port()).
 */
package papersserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class PapersServer {
    private final JSONArray universities;
    private final byte[] logo;
    private final HttpServer server;

    public PapersServer() throws IOException, JSONException {
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("papers.data", "stubs/papers.json"))), "UTF-8");
        universities = new JSONObject(data).getJSONArray("Universities");
        logo = Files.readAllBytes(Paths.get("stubs/logo.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/questionpapers/", "");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        byte[] body = null;
        String type = "application/json";
        try {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/questionpapers/";
            JSONArray rows = new JSONArray();
            // One walk over the data: universities, their streams, their subjects, their papers.
            for (int u = 0; u < universities.length(); u++) {
                JSONObject university = universities.getJSONObject(u);
                String universityId = university.getString("Id");
                if (path.equals("logos/" + universityId + ".png")) {
                    body = logo;
                    type = "image/png";
                }
                if (path.equals("get_universities_list.php")) {
                    rows.put(new JSONObject().put("UniversityId", university.getInt("Id"))
                            .put("University", university.getString("Name"))
                            .put("TotalPapers", totalPapers(university))
                            .put("Logo", base + "logos/" + universityId + ".png"));
                }
                JSONArray streams = university.getJSONArray("Streams");
                for (int s = 0; s < streams.length(); s++) {
                    JSONObject stream = streams.getJSONObject(s);
                    if (path.equals("get_stream_list.php") && universityId.equals(query.get("UniversityId"))) {
                        rows.put(new JSONObject().put("StreamId", stream.getInt("Id"))
                                .put("Stream", stream.getString("Name"))
                                .put("TotalPapers", totalPapers(stream)));
                    }
                    JSONArray subjects = stream.getJSONArray("Subjects");
                    for (int j = 0; j < subjects.length(); j++) {
                        JSONObject subject = subjects.getJSONObject(j);
                        if (path.equals("get_subject_list.php") && stream.getString("Id").equals(query.get("StreamId"))) {
                            rows.put(new JSONObject().put("SubjectId", subject.getInt("Id"))
                                    .put("Subject", subject.getString("Name"))
                                    .put("TotalPapers", totalPapers(subject)));
                        }
                        JSONArray papers = subject.getJSONArray("Papers");
                        for (int p = 0; p < papers.length(); p++) {
                            JSONObject paper = papers.getJSONObject(p);
                            if (path.equals("get_papers.php") && subject.getString("Id").equals(query.get("SubjectId"))) {
                                rows.put(new JSONObject().put("QuestionPaperId", paper.getInt("Id"))
                                        .put("QuestionPaper", paper.getString("Name"))
                                        .put("PaperUrl", base + "papers/" + paper.getString("File"))
                                        .put("Subject", subject.getString("Name"))
                                        .put("Stream", stream.getString("Name"))
                                        .put("University", university.getString("Name")));
                            }
                        }
                    }
                }
            }
            if (body == null && path.matches("get_(universities_list|stream_list|subject_list|papers)\\.php")) {
                body = new JSONObject().put("Data", rows).toString().getBytes("UTF-8");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The papers below a university, a stream or a subject. */
    private static int totalPapers(JSONObject node) throws JSONException {
        if (node.has("Papers")) {
            return node.getJSONArray("Papers").length();
        }
        JSONArray children = node.has("Streams") ? node.getJSONArray("Streams") : node.getJSONArray("Subjects");
        int total = 0;
        for (int i = 0; i < children.length(); i++) {
            total += totalPapers(children.getJSONObject(i));
        }
        return total;
    }
}
