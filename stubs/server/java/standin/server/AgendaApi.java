// Stand-in for the company API server: the agenda app's endpoints (login, employees, depots, rights, away statuses, pressure profiles, DMQ tests, locations, tickets, logs, updates) and its downloads.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.ApiServer.Failure;
import standin.server.ApiServer.Reply;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class AgendaApi {
    private AgendaApi() {
    }

    static void register(ApiServer server) {
        server.on("Employee/getCurrent", call -> server.row("employees", call.user.get("employeeId").getAsInt()));
        server.on("Employee/getCurrentEmployeeRights", call -> call.user.get("rights"));
        server.on("Employee/fetchEmployees", call -> employees(server, false));
        server.on("Employee/fetchPreviousEmployeeList", call -> {
            call.need("show_previous_employees");
            return employees(server, true);
        });
        server.on("Depot/fetchDepots", call -> server.table("depots"));
        server.on("Employee/fetchAwayStatus", call -> {
            Set<Integer> ids = new HashSet<>();
            call.field("employeeIds").getAsJsonArray().forEach(id -> ids.add(id.getAsInt()));
            return byEmployee(server.table("away-statuses"), ids);
        });
        server.on("Employee/fetchPressureProfiles", call -> {
            call.need("show_pressure_profiles");
            return server.table("pressure-profiles");
        });
        server.on("Employee/fetchDMQTests", call -> {
            call.need("show_dmq_tests");
            return server.table("dmq-tests");
        });
        server.on("Employee/fetchLocations", call -> {
            int employeeId = call.field("employeeId").getAsInt();
            server.row("employees", employeeId);
            List<JsonObject> found = byEmployee(server.table("locations"), Set.of(employeeId));
            JsonObject locations = new JsonObject();
            locations.add("auto", found.isEmpty() ? null : found.get(0).get("auto"));
            locations.add("phone", found.isEmpty() ? null : found.get(0).get("phone"));
            return locations;
        });
        server.on("Apk/getLatestApkVersion", call -> server.object("config").get("latestAppVersion"));
        server.on("Ticket/create", call -> {
            JsonObject ticket = call.field("data").getAsJsonObject().deepCopy();
            JsonArray tickets = server.table("tickets");
            int id = ApiServer.nextId(tickets);
            ticket.addProperty("id", id);
            ticket.addProperty("createdBy", call.username());
            ticket.addProperty("createdAt", ApiServer.now());
            ticket.addProperty("photoCount", 0);
            ticket.addProperty("smsAndEmailSent", false);
            tickets.add(ticket);
            server.save("tickets");
            return id;
        });
        server.on("Ticket/uploadTicketPhoto", call -> {
            JsonObject ticket = server.row("tickets", call.intQuery("idTicket"));
            int photo = ticket.get("photoCount").getAsInt() + 1;
            server.saveFile("ticket-" + ticket.get("id") + "-photo-" + photo + ".jpg", call.part("image"));
            ticket.addProperty("photoCount", photo);
            server.save("tickets");
            return true;
        });
        server.on("Ticket/sendTicketSmsAndEmail", call -> {
            server.row("tickets", call.field("idTicket").getAsInt()).addProperty("smsAndEmailSent", true);
            server.save("tickets");
            return true;
        });
        server.on("Log/logAppExceptions", call -> {
            JsonArray logged = server.table("exceptions");
            for (JsonElement exception : call.field("appExceptions").getAsJsonArray()) {
                JsonObject row = exception.getAsJsonObject().deepCopy();
                row.addProperty("user", call.username());
                row.addProperty("receivedAt", ApiServer.now());
                logged.add(row);
            }
            server.save("exceptions");
            return true;
        });
        server.download("Apk/downloadApkFile", call -> {
            String version = call.field("version").getAsString();
            if (!version.equals(server.object("config").get("latestAppVersion").getAsString())) {
                throw new Failure(404, "No APK for version " + version);
            }
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(version.getBytes(UTF_8));
            }
            return new Reply(200, "application/vnd.android.package-archive", apk.toByteArray());
        });
        server.download("Employee/getDMQTestFile", call -> {
            call.need("show_dmq_tests");
            int fileId = call.field("fileId").getAsInt();
            for (JsonElement element : server.table("dmq-tests")) {
                JsonObject test = element.getAsJsonObject();
                for (JsonElement id : test.getAsJsonArray("fileIds")) {
                    if (id.getAsInt() == fileId) {
                        return new Reply(200, "application/pdf", pdf(dmqTestLines(server, test, fileId)));
                    }
                }
            }
            throw new Failure(404, "No DMQ test file " + fileId);
        });
        server.download("Licence/fetchLicences", call -> new Reply(200, "text/html; charset=UTF-8", server.readSample("licences.html")));
        server.image("Employee/downloadImage", call -> ApiServer.png(server.row("employees", call.intQuery("employeeId")).get("id").getAsInt(), 128));
    }

    private static List<JsonObject> employees(ApiServer server, boolean previous) {
        List<JsonObject> employees = new ArrayList<>();
        for (JsonElement employee : server.table("employees")) {
            if (employee.getAsJsonObject().get("isPreviousEmployee").getAsBoolean() == previous) {
                employees.add(employee.getAsJsonObject());
            }
        }
        return employees;
    }

    private static List<JsonObject> byEmployee(JsonArray rows, Set<Integer> employeeIds) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : rows) {
            if (employeeIds.contains(row.getAsJsonObject().get("employeeId").getAsInt())) {
                found.add(row.getAsJsonObject());
            }
        }
        return found;
    }

    private static List<String> dmqTestLines(ApiServer server, JsonObject test, int fileId) {
        JsonObject employee = server.row("employees", test.get("employeeId").getAsInt());
        List<String> lines = new ArrayList<>(List.of(
                "DMQ test " + test.get("id") + ", file " + fileId,
                "Employee: " + employee.get("firstName").getAsString() + " " + employee.get("lastName").getAsString(),
                "Date: " + Instant.ofEpochSecond(test.get("createdAt").getAsLong()).atZone(ApiServer.ZONE).toLocalDate(),
                ""));
        for (JsonElement element : test.getAsJsonArray("steps")) {
            JsonObject step = element.getAsJsonObject();
            lines.add(step.get("name").getAsString() + ": DMQ " + step.get("dmq") + ", IQ " + step.get("iq"));
        }
        return lines;
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) throws IOException {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String content = new String(text.toString().getBytes(ISO_8859_1), ISO_8859_1);
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(offset -> pdf.append(String.format("%010d 00000 n \n", offset)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }
}
