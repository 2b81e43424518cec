package com.google.api.youtube.https;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the YouTube Data API v3, which can't be had here: the https handler, loaded
 * through -Djava.protocol.handler.pkgs=com.google.api.youtube. It answers playlistItems and search
 * at www.googleapis.com from the catalogue JSON file named by the system property
 * youtube.catalogue (default stubs/catalogue.json); any other host fails, as there is no network.
 */
public class Handler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(final URL url) throws IOException {
        if (!"www.googleapis.com".equals(url.getHost())) {
            throw new IOException("No network: " + url);
        }
        return new HttpURLConnection(url) {
            // connect and disconnect do nothing here, unlike a real HttpURLConnection, which opens
            // and closes a network connection; the body is built only when getInputStream is
            // called.
            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return new ByteArrayInputStream(answer(url).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    static String answer(URL url) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : url.getQuery().split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        // maxResults is used as given, with no upper bound and no page tokens in the reply,
        // whereas the real Data API accepts at most 50 and pages further results.
        int maxResults = Integer.parseInt(query.get("maxResults"));
        JSONArray items = new JSONArray();
        try {
            JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("youtube.catalogue", "stubs/catalogue.json"))), StandardCharsets.UTF_8));
            if (url.getPath().equals("/youtube/v3/playlistItems")) {
                JSONArray ids = catalogue.getJSONObject("playlists").getJSONArray(query.get("playlistId"));
                for (int i = 0; i < ids.length() && items.length() < maxResults; i++) {
                    JSONObject resourceId = new JSONObject().put("videoId", ids.getString(i));
                    items.put(new JSONObject().put("snippet", new JSONObject().put("resourceId", resourceId)));
                }
            } else if (url.getPath().equals("/youtube/v3/search")) {
                JSONArray videos = catalogue.getJSONArray("videos");
                for (int i = 0; i < videos.length() && items.length() < maxResults; i++) {
                    String id = videos.getJSONObject(i).getString("id");
                    if (id.equals(query.get("relatedToVideoId"))) {
                        continue;
                    }
                    JSONObject high = new JSONObject().put("url", "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg");
                    JSONObject snippet = new JSONObject().put("title", videos.getJSONObject(i).getString("title"))
                            .put("thumbnails", new JSONObject().put("high", high));
                    items.put(new JSONObject().put("id", new JSONObject().put("videoId", id)).put("snippet", snippet));
                }
            } else {
                throw new FileNotFoundException(url.toString());
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
