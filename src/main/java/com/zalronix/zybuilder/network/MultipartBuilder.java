/*
 * Gathers okhttp request bodies for one multipart upload in a process-wide map. getInstance
 * creates that map on first use, so it must be called before any part is added. getParts returns a
 * copy of the map.
 */
package com.zalronix.zybuilder.network;

import android.net.Uri;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parts live in a static map shared by every caller. Entries stay until getParts hands them out,
 * which empties the map for the next upload.
 */
public class MultipartBuilder {
    private static Map<String, RequestBody> parts;
    private static MultipartBuilder instance;

    private MultipartBuilder() {}

    public static MultipartBuilder getInstance() {
        if (instance == null) {
            instance = new MultipartBuilder();
            if (parts == null) {
                parts = new HashMap<>();
            }
        }
        return instance;
    }

    public MultipartBuilder addPart(String name, Object val) {
        if (val instanceof String) {
            RequestBody body =
                    RequestBody.create(MediaType.parse("text/plain"), (String) val);
            parts.put(name, body);
        } else if (val instanceof File) {
            RequestBody body =
                    RequestBody.create(MediaType.parse("image/*"), (File) val);
            parts.put(name + "\"; filename=\"" + ((File)val).getName(), body);
        }
        return this;
    }

    /**
     * The list index follows the name, so name img with two Uris gives keys starting img0 and
     * img1. Each Uri's path is read as a local file.
     */
    public MultipartBuilder addImageParts(String name, List<Uri> images) {
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getPath());
            RequestBody body =
                    RequestBody.create(MediaType.parse("image/*"), file);
            parts.put(name + i + "\"; filename=\"" + file.getName(), body);
        }
        return this;
    }

    public Map<String, RequestBody> getParts() {
        Map<String, RequestBody> built = new HashMap<>(parts);
        parts.clear();
        return built;
    }
}
