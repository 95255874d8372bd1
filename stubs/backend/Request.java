// Part of the backend stand-in (the real API server can't be had): one decoded API call.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A call to APIService.aspx as the app sends it: method, v, timestamp and req as query values,
 * url-encoded form fields or multipart parts. req is standard Base64 of the GBK bytes of a JSON
 * object (or of an array of one-key objects, JsonParams.encodeAsJsonArray); it is decoded here.
 */
public final class Request {

    private static final Charset GBK = Charset.forName("GBK");

    /** Every text value sent (query, form fields, multipart text parts), url-decoded. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart parts that carried a filename, by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The decoded req: a JsonObject, a JsonArray, or JsonNull when none was sent. */
    public JsonElement req = JsonNull.INSTANCE;

    public String method() {
        return params.get("method");
    }

    /**
     * A value of req as text, or null when absent. For an array req the first object holding the
     * key gives it.
     */
    public String str(String key) {
        if (req.isJsonObject()) {
            return text(req.getAsJsonObject().get(key));
        }
        if (req.isJsonArray()) {
            for (JsonElement item : req.getAsJsonArray()) {
                if (item.isJsonObject() && item.getAsJsonObject().has(key)) {
                    return text(item.getAsJsonObject().get(key));
                }
            }
        }
        return null;
    }

    /** A value of req as an int, or fallback when absent or not a number. */
    public int integer(String key, int fallback) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.readForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            request.readMultipart(body, attribute(contentType, "boundary"));
        } else if (body.length > 0) {
            request.readForm(new String(body, StandardCharsets.UTF_8));
        }
        request.req = decodeReq(request.params.get("req"));
        return request;
    }

    /** Base64 (line breaks allowed) of GBK JSON; an empty or missing req reads as JsonNull. */
    static JsonElement decodeReq(String value) {
        if (value == null || value.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        String json = new String(Base64.getMimeDecoder().decode(value), GBK);
        return json.trim().isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(json);
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** key="value" or key=value in a header; the [;\s] before it keeps "name" from matching "filename". */
    private static String attribute(String header, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
