// Stand-in for the app's server, which can't be had here. It serves the paths of
// utilities/Api with the JDK's own HTTP server: known volunteers from stubs/volunteers.txt, an OTP
// issued at login (printed on the console in place of an SMS) and checked at otp_verification,
// and the submissions stored under a data folder.
//
// Run from the project's root:  java stubs/AdvServer.java [port] [data folder]
// (defaults 8080 and stubs/data); the app finds it at http://localhost:<port>/.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdvServer {
    static final Map<String, String> volunteers = new LinkedHashMap<>();
    static final Map<String, String> issuedOtps = new ConcurrentHashMap<>();
    static final SecureRandom random = new SecureRandom();
    static Path data;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        Files.createDirectories(data.resolve("receipts"));
        for (String line : Files.readAllLines(Paths.get("stubs/volunteers.txt"), StandardCharsets.UTF_8)) {
            String[] parts = line.split(",", 2);
            if (parts.length == 2) volunteers.put(parts[0].trim(), parts[1].trim());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/login", ex -> handle(ex, AdvServer::login));
        server.createContext("/otp_verification", ex -> handle(ex, AdvServer::verifyOtp));
        server.createContext("/submit_customer_details", ex -> handle(ex, f -> store("customers", f)));
        server.createContext("/submit_bank_details", ex -> handle(ex, f -> store("bank_details", f)));
        server.createContext("/submit_bond_details", AdvServer::bondDetails);
        server.start();
        System.out.println("Stand-in server listening on http://localhost:" + port + "/, data in " + data.toAbsolutePath());
    }

    interface FormHandler {
        String answer(Map<String, String> form) throws IOException;
    }

    static void handle(HttpExchange ex, FormHandler handler) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        reply(ex, handler.answer(form));
    }

    static void reply(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String login(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile_number", "");
        String name = volunteers.get(mobile);
        if (name == null) return "{\"status\": false, \"message\": \"Mobile number not registered\"}";
        String otp = String.valueOf(10000 + random.nextInt(90000));
        issuedOtps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return "{\"status\": true, \"data\": [{\"mobile_number\": " + quote(mobile) + ", \"volunteer_name\": " + quote(name) + "}]}";
    }

    static String verifyOtp(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile_number", "");
        String otp = form.getOrDefault("otp", "");
        if (otp.isEmpty() || !otp.equals(issuedOtps.get(mobile))) return "{\"status\": false, \"message\": \"Invalid OTP\"}";
        issuedOtps.remove(mobile);
        System.out.println("Signed in " + mobile);
        return "{\"status\": true, \"data\": [{\"volunteer_name\": " + quote(volunteers.get(mobile))
                + ", \"volunteer_mobile_no\": " + quote(mobile) + ", \"district\": " + quote(form.get("district"))
                + ", \"mandal\": " + quote(form.get("mandal")) + ", \"otp\": " + quote(otp) + "}]}";
    }

    /** Appends the record as one form-encoded line to data/<kind>.txt and prints that line. */
    static synchronized String store(String kind, Map<String, String> record) throws IOException {
        if (record.getOrDefault("adhar_card_number", "").isEmpty()) {
            System.out.println("refused " + kind + ": no adhar_card_number");
            return "{\"status\": false}";
        }
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> e : record.entrySet()) {
            if (line.length() > 0) line.append('&');
            line.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        Files.write(data.resolve(kind + ".txt"), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println(kind + ": " + line);
        return "{\"status\": true}";
    }

    /** Multipart: text parts become the record, each "receipts[]" file is saved under data/receipts. */
    static void bondDetails(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null || !type.contains("boundary=") ? "" : type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> record = new LinkedHashMap<>();
        List<byte[]> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String part : boundary.isEmpty() ? new String[0] : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                names.add(filename.replaceAll("[^A-Za-z0-9._-]", "_"));
            } else if (name != null) {
                record.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        List<String> saved = new ArrayList<>();
        if (!record.getOrDefault("adhar_card_number", "").isEmpty()) {
            for (int i = 0; i < files.size(); i++) {
                String stored = System.currentTimeMillis() + "_" + i + "_" + names.get(i);
                Files.write(data.resolve("receipts").resolve(stored), files.get(i));
                saved.add(stored);
            }
            record.put("receipts", String.join(",", saved));
        }
        reply(ex, store("bond_details", record));
    }

    static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static String quote(String s) {
        if (s == null) return "null";
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
