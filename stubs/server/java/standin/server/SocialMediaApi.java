// Stand-in for the company API server: the social-media endpoints (photo albums, unexpected events, equipment search, video uploads) and their photo, thumbnail and signed video URLs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.server.ApiServer.Call;
import standin.server.ApiServer.Failure;
import standin.server.ApiServer.Reply;

import static java.nio.charset.StandardCharsets.UTF_8;

final class SocialMediaApi {
    private static final byte[] SIGNING_KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(SIGNING_KEY);
    }

    private SocialMediaApi() {
    }

    static void register(ApiServer server) {
        server.on("PhotoAlbum/fetchMyAlbums", call -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject album : mine(server.table("albums"), call)) {
                albums.add(ApiServer.without(album, "owner"));
            }
            return albums;
        });
        server.on("PhotoAlbum/addAlbum", call -> {
            JsonObject album = call.field("albumData").getAsJsonObject().deepCopy();
            JsonArray albums = server.table("albums");
            int id = ApiServer.nextId(albums);
            album.addProperty("id", id);
            album.addProperty("owner", call.username());
            albums.add(album);
            server.save("albums");
            return Map.of("albumId", id);
        });
        server.on("PhotoAlbum/fetchMyPhotos", call -> {
            JsonObject filters = call.field("filters").getAsJsonObject();
            JsonElement albumId = filters.get("albumId");
            List<JsonObject> photos = new ArrayList<>();
            for (JsonElement element : server.table("album-photos")) {
                JsonObject photo = element.getAsJsonObject();
                JsonObject album = server.row("albums", photo.get("albumId").getAsInt());
                if (isMine(album, call) && (albumId == null || albumId.isJsonNull() || albumId.getAsInt() == album.get("id").getAsInt())
                        && isIn(photo.get("createdAt"), filters)) {
                    photos.add(photo);
                }
            }
            return photos;
        });
        server.on("PhotoAlbum/addPhotoThumbnail", call -> {
            JsonObject album = server.row("albums", call.intQuery("albumId"));
            if (!isMine(album, call)) {
                throw new Failure(403, "Access denied: the album is not yours");
            }
            JsonArray photos = server.table("album-photos");
            JsonObject photo = new JsonObject();
            photo.addProperty("id", ApiServer.nextId(photos));
            photo.add("albumId", album.get("id"));
            photo.addProperty("createdAt", ApiServer.now());
            photo.addProperty("lat", call.doubleQuery("lat"));
            photo.addProperty("lng", call.doubleQuery("lng"));
            server.saveFile("album-photo-" + photo.get("id") + "-thumb.jpg", call.part("image"));
            photos.add(photo);
            server.save("album-photos");
            return Map.of("post_id", photo.get("id"));
        });
        server.on("PhotoAlbum/uploadOriginalPhoto", call -> {
            JsonObject photo = server.row("album-photos", call.intQuery("photoId"));
            server.saveFile("album-photo-" + photo.get("id") + ".jpg", call.part("image"));
            return Map.of("post_id", photo.get("id"));
        });
        server.image("PhotoAlbum/downloadPhoto", call -> {
            int id = server.row("album-photos", call.intQuery("postId")).get("id").getAsInt();
            return photo(server, "album-photo-" + id, id, "1".equals(call.query.get("thumb")));
        });

        server.on("UnexpectedEvent/fetchEvents", call -> {
            JsonObject filters = call.field("filters").getAsJsonObject();
            List<JsonObject> events = new ArrayList<>();
            for (JsonElement element : server.table("events")) {
                JsonObject event = element.getAsJsonObject();
                if ((event.get("isPublished").getAsBoolean() || isMine(event, call)) && isIn(event.get("createdAt"), filters)) {
                    JsonObject answer = ApiServer.without(event, "owner");
                    answer.addProperty("isCreatedByLoggedInUser", isMine(event, call));
                    events.add(answer);
                }
            }
            return events;
        });
        server.on("UnexpectedEvent/addEvent", call -> {
            JsonObject event = call.field("eventData").getAsJsonObject().deepCopy();
            JsonArray events = server.table("events");
            int id = ApiServer.nextId(events);
            event.addProperty("id", id);
            event.addProperty("owner", call.username());
            event.addProperty("isPublished", false);
            event.add("photoIdList", new JsonArray());
            event.addProperty("createdAt", ApiServer.now());
            event.addProperty("modifiedAt", ApiServer.now());
            events.add(event);
            server.save("events");
            return Map.of("eventId", id);
        });
        server.on("UnexpectedEvent/getVideoUploadsConfig", call -> server.object("config").get("videoUploads"));
        server.on("UnexpectedEvent/uploadPhotoThumbnail", call -> {
            JsonObject event = server.row("events", call.intQuery("eventId"));
            if (!isMine(event, call)) {
                throw new Failure(403, "Access denied: the event is not yours");
            }
            int photoId = 1;
            for (JsonElement other : server.table("events")) {
                for (JsonElement id : other.getAsJsonObject().getAsJsonArray("photoIdList")) {
                    photoId = Math.max(photoId, id.getAsInt() + 1);
                }
            }
            server.saveFile("event-photo-" + photoId + "-thumb.jpg", call.part("image"));
            event.getAsJsonArray("photoIdList").add(photoId);
            event.addProperty("modifiedAt", ApiServer.now());
            server.save("events");
            return Map.of("photoId", photoId);
        });
        server.on("UnexpectedEvent/uploadPhoto", call -> {
            int photoId = existingEventPhoto(server, call.intQuery("photoId"));
            server.saveFile("event-photo-" + photoId + ".jpg", call.part("image"));
            return Map.of("photoId", photoId);
        });
        server.image("UnexpectedEvent/downloadPhotoThumbnail", call -> {
            int photoId = existingEventPhoto(server, call.intQuery("photoId"));
            return photo(server, "event-photo-" + photoId, photoId, true);
        });
        server.image("UnexpectedEvent/downloadPhoto", call -> {
            int photoId = existingEventPhoto(server, call.intQuery("photoId"));
            return photo(server, "event-photo-" + photoId, photoId, false);
        });
        server.on("UnexpectedEvent/searchEquipment", call -> {
            String term = call.field("searchTerm").getAsString().trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.table("equipment")) {
                JsonObject series = element.getAsJsonObject();
                String text = (series.get("series").getAsString() + " " + series.get("realModelName").getAsString() + " "
                        + series.get("referenceModelName").getAsString()).toLowerCase(Locale.ROOT);
                if (text.contains(term)) {
                    found.add(series);
                }
            }
            return found;
        });
        server.on("UnexpectedEvent/getVideoSignedUrl", call -> {
            JsonObject event = server.row("events", call.intQuery("eventId"));
            File video = video(event);
            if (!video.isFile()) {
                throw new Failure(404, "The video is still uploading");
            }
            String expires = String.valueOf(ApiServer.now() + 3600);
            return Map.of("signedUrl", call.base + "/index.php?api=contacts&service=UnexpectedEvent&method=downloadVideo&eventId=" + event.get("id")
                    + "&expires=" + expires + "&signature=" + sign(event.get("id") + ":" + expires));
        });
        server.image("UnexpectedEvent/downloadVideo", call -> {
            int eventId = call.intQuery("eventId");
            String expires = call.query.getOrDefault("expires", "0");
            if (!sign(eventId + ":" + expires).equals(call.query.get("signature")) || Long.parseLong(expires) < ApiServer.now()) {
                throw new Failure(403, "The signature is wrong or has expired");
            }
            File video = video(server.row("events", eventId));
            if (!video.isFile()) {
                throw new Failure(404, "No video");
            }
            return new Reply(200, "video/mp4", Files.readAllBytes(video.toPath()));
        });
    }

    private static boolean isMine(JsonObject row, Call call) {
        return call.username().equals(row.get("owner").getAsString());
    }

    private static List<JsonObject> mine(JsonArray rows, Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement row : rows) {
            if (isMine(row.getAsJsonObject(), call)) {
                mine.add(row.getAsJsonObject());
            }
        }
        return mine;
    }

    /** Between the filter's startDate and endDate (epoch seconds), either left out meaning no bound. */
    private static boolean isIn(JsonElement time, JsonObject filters) {
        JsonElement start = filters.get("startDate");
        JsonElement end = filters.get("endDate");
        return (start == null || start.isJsonNull() || time.getAsLong() >= start.getAsLong())
                && (end == null || end.isJsonNull() || time.getAsLong() <= end.getAsLong());
    }

    private static int existingEventPhoto(ApiServer server, int photoId) {
        for (JsonElement event : server.table("events")) {
            for (JsonElement id : event.getAsJsonObject().getAsJsonArray("photoIdList")) {
                if (id.getAsInt() == photoId) {
                    return photoId;
                }
            }
        }
        throw new Failure(404, "No photo " + photoId);
    }

    /** The uploaded file, else the uploaded thumbnail, else a made-up picture. */
    private static Reply photo(ApiServer server, String name, int id, boolean thumbnail) throws Exception {
        byte[] original = thumbnail ? null : server.readFile(name + ".jpg");
        byte[] thumb = server.readFile(name + "-thumb.jpg");
        if (original != null || thumb != null) {
            return new Reply(200, "image/jpeg", original != null ? original : thumb);
        }
        return ApiServer.png(id, thumbnail ? 96 : 480);
    }

    /** Where the Firebase stand-in keeps the event's uploaded video. */
    private static File video(JsonObject event) {
        JsonElement path = event.get("videoFilePath");
        if (path == null || path.isJsonNull()) {
            throw new Failure(404, "The event has no video");
        }
        String root = System.getProperty("firebase.standin.storage.dir", new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        return new File(new File(root, System.getProperty("server.video.bucket", "videos-production")), path.getAsString());
    }

    private static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(text.getBytes(UTF_8)));
    }
}
