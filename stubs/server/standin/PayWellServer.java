// Stand-in for the PayWell server, which can't be reached from here: one small HTTP server on
// 127.0.0.1 that serves every path of the app's network/ConnApi.java, in the shapes of its pojo
// classes. It starts from the seed data in stubs/server/seed.json and keeps what the app sends in
// memory: registrations (photos decoded from their base64 "xxCloud" parts, written to a temporary
// folder of the server's own and given as file: URLs), completed unverified applications, and the
// status lists built from them.
// Run: java standin.PayWellServer [port] [seed file]; the app reaches it through -Dpaywell.server.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayWellServer {

    /** The part names of the unverified application upload; stored fields are kept under these. */
    static final String[] UNVERIFIED_PARTS = {"category", "category_id", "sub_category_id", "business_type_id",
            "outlet_name", "owner_name", "owner_last_name", "thana", "district", "post_code", "mobile_number", "nidNumber",
            "landmark", "outlet_img_status", "owner_img", "nid_img", "nid_back_img", "trade_license_img", "image_passport",
            "birth_certificate_img", "visiting_card_img", "driving_license_imege", "bank_account_available", "bankName",
            "bankAccountNo", "bankAccountName", "branchName", "cheque_Book_image", "PermanentDistrict", "PermanentThana",
            "PermanentPostCode", "PermanentUnionWard", "PermanentVillageName", "DateOfBirth", "Gender", "FathersName",
            "MothersName", "Religion", "MaritalStatus", "LastEducation", "EmergencyContactName", "MobileNoofEC",
            "RelationWithContactPerson", "NomineeName", "NomineesFathersName", "NomineesMothersName", "NomineesDateOfBirth",
            "RelationWithNominee", "NomineePercent", "NomineeNationalIDNo", "CardNo", "ProjectType",
            "dailyBusinessTransection", "numberOfBusinessTransection", "expectingDailybKashTransection",
            "expectingNumberofDailybKashTransection", "associatedbKashAccount"};

    /** Registration part names that the unverified upload spells otherwise; the rest are the same. */
    static final Map<String, String> REGISTRATION_NAMES = new HashMap<>();

    static {
        String[] pairs = {"CategoryId", "category_id", "subCategoryId", "sub_category_id", "outlet_img", "outlet_img_status",
                "baknStatus", "bank_account_available", "chequeBookimage", "cheque_Book_image",
                "permanentThana", "PermanentThana", "permanentPostCode", "PermanentPostCode", "permanentUnion", "PermanentUnionWard",
                "permanentVillageName", "PermanentVillageName", "dateOfBirth", "DateOfBirth", "gender", "Gender",
                "fatherName", "FathersName", "motherName", "MothersName", "religion", "Religion", "maritalStatus", "MaritalStatus",
                "lastEducation", "LastEducation", "emergencyContactName", "EmergencyContactName", "ECMobile", "MobileNoofEC",
                "relationWithContactPerson", "RelationWithContactPerson", "nomineeFatherName", "NomineesFathersName",
                "nomineeMotherName", "NomineesMothersName", "nomineeDateOfBirth", "NomineesDateOfBirth",
                "relationwithNominee", "RelationWithNominee", "nomineePercent", "NomineePercent",
                "nomineeNationalIdNo", "NomineeNationalIDNo", "cardNo", "CardNo", "projectType", "ProjectType"};
        for (int i = 0; i < pairs.length; i += 2) {
            REGISTRATION_NAMES.put(pairs[i], pairs[i + 1]);
        }
    }

    static final String IMAGE_MARKER = "xxCloud";

    /** One registered outlet: status 0 pending, 1 unverified, 2 cancelled, 3 successful. */
    public static class Retailer {
        public String id;
        public String officerId;
        public String date;
        public int status;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    static class Officer {
        String id, username, password, salesCode;
    }

    static class Seed {
        List<Officer> officers;
        JsonArray categories;
        JsonArray districts;
        JsonObject choices;
        List<Retailer> retailers;
    }

    private final Gson gson = new Gson();
    private final Seed seed;
    private final List<Retailer> retailers;
    private final Path photos = Files.createTempDirectory("paywell-photos");
    private final HttpServer http;

    public PayWellServer(int port, Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        retailers = new ArrayList<>(seed.retailers);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seedFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        PayWellServer server = new PayWellServer(port, seedFile);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<Retailer> retailers() {
        return new ArrayList<>(retailers);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = contentType.startsWith("multipart/form-data")
                    ? multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9))
                    : urlEncoded(new String(body, StandardCharsets.UTF_8));
            Object answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Object answer(String endpoint, Map<String, String> form) throws IOException {
        switch (endpoint) {
            case "salesOfficerLogin":
                return login(form.get("username"), form.get("password"));
            case "businessType":
                return data(seed.categories);
            case "district_info_bangladesh.php":
                return places(form.get("mode"), form.get("distriID"), form.get("thanaID"));
            case "getGenderReligionMaritalstatusLastEducationRelation":
                return data(seed.choices);
            case "getRetailerInformationForRegistrationFromSealsApp.php":
                return register(form);
            case "retailerRegistrationSituation":
                return situation(Integer.parseInt(form.get("status")), form.get("id"), form.get("fromDate"), form.get("toDate"));
            case "getUnverifiedDataList":
                return unverifiedList(form.get("sales_code"));
            case "getUnverifiedData":
                return unverifiedData(form.get("id"));
            case "pushUnverifiedDataFromSalesApp.php":
                return completeUnverified(form);
            default:
                return null;
        }
    }

    private Map<String, Object> login(String username, String password) {
        for (Officer officer : seed.officers) {
            if (officer.username.equals(username) && officer.password.equals(password)) {
                Map<String, Object> answer = status("200", "Login successful");
                Map<String, String> user = new LinkedHashMap<>();
                user.put("id", officer.id);
                user.put("salesCode", officer.salesCode);
                answer.put("user", user);
                return answer;
            }
        }
        return status("401", "Wrong username or password");
    }

    /** Districts; the thanas of distriID; the postcodes of distriID and thanaID. */
    private Map<String, Object> places(String mode, String districtId, String thanaId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement district : seed.districts) {
            JsonObject d = district.getAsJsonObject();
            if ("district".equals(mode)) {
                rows.add(row("id", d.get("id").getAsString(), "distriName", d.get("distriName").getAsString()));
            } else if (d.get("id").getAsString().equals(districtId)) {
                for (JsonElement thana : d.getAsJsonArray("thanas")) {
                    JsonObject t = thana.getAsJsonObject();
                    if ("thana".equals(mode)) {
                        rows.add(row("id", t.get("id").getAsString(), "thana", t.get("thana").getAsString()));
                    } else if ("post".equals(mode) && t.get("id").getAsString().equals(thanaId)) {
                        for (JsonElement post : t.getAsJsonArray("posts")) {
                            rows.add(row("id", post.getAsString(), "post", post.getAsString()));
                        }
                    }
                }
            }
        }
        return data(rows);
    }

    private Map<String, Object> register(Map<String, String> form) throws IOException {
        Officer officer = null;
        for (Officer o : seed.officers) {
            if (o.salesCode.equals(form.get("sales_code"))) {
                officer = o;
            }
        }
        if (officer == null) {
            return status("400", "Unknown sales code");
        }
        Retailer retailer = new Retailer();
        retailer.id = String.valueOf(retailers.size() + 1);
        retailer.officerId = officer.id;
        retailer.date = LocalDate.now().toString();
        retailer.status = 0;
        for (Map.Entry<String, String> part : form.entrySet()) {
            String name = REGISTRATION_NAMES.getOrDefault(part.getKey(), part.getKey());
            retailer.fields.put(name, store(retailer.id, name, part.getValue()));
        }
        retailer.fields.put("category", categoryName(form.get("CategoryId")));
        retailers.add(retailer);
        return status("200", "Registration successful, waiting for verification");
    }

    private Map<String, Object> situation(int status, String officerId, String fromDate, String toDate) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Retailer retailer : retailers) {
            if (retailer.status == status && retailer.officerId.equals(officerId)
                    && (fromDate == null || fromDate.isEmpty() || retailer.date.compareTo(fromDate) >= 0)
                    && (toDate == null || toDate.isEmpty() || retailer.date.compareTo(toDate) <= 0)) {
                rows.add(row("outletName", field(retailer, "outlet_name"),
                        "ownerName", (field(retailer, "owner_name") + " " + field(retailer, "owner_last_name")).trim(),
                        "ownerImg", retailer.fields.get("owner_img"), "mobileNumber", field(retailer, "mobile_number")));
            }
        }
        Map<String, Object> answer = status("200", rows.size() + " retailers");
        answer.put("type", String.valueOf(status));
        answer.put("retailerInfo", rows);
        return answer;
    }

    private Map<String, Object> unverifiedList(String salesCode) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Retailer retailer : retailers) {
            if (retailer.status == 1 && officerSalesCode(retailer).equals(salesCode)) {
                rows.add(row("id", retailer.id, "ownerName", field(retailer, "owner_name") + " " + field(retailer, "owner_last_name"),
                        "mobileNumber", field(retailer, "mobile_number"), "retailerType", field(retailer, "UserType")));
            }
        }
        if (rows.isEmpty()) {
            return status(404, "No unverified application");
        }
        Map<String, Object> answer = status(200, rows.size() + " unverified applications");
        answer.put("data", rows);
        return answer;
    }

    private Map<String, Object> unverifiedData(String id) {
        Retailer retailer = find(id);
        if (retailer == null) {
            return status(404, "No application " + id);
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String part : UNVERIFIED_PARTS) {
            data.put(part, field(retailer, part));
        }
        Map<String, Object> answer = status(200, "Application " + id);
        answer.put("data", data);
        return answer;
    }

    /** Takes every part of the unverified upload into application id and sends it back to pending. */
    private Map<String, Object> completeUnverified(Map<String, String> form) throws IOException {
        Retailer retailer = find(form.get("id"));
        if (retailer == null) {
            return status("404", "No application " + form.get("id"));
        }
        for (String part : UNVERIFIED_PARTS) {
            if (form.containsKey(part)) {
                retailer.fields.put(part, store(retailer.id, part, form.get(part)));
            }
        }
        retailer.status = 0;
        return status("200", "Application " + retailer.id + " sent for verification");
    }

    /** A photo part ("xxCloud" + base64 + "xxCloud") is written to a file, and its URL becomes the value. */
    private String store(String retailerId, String part, String value) throws IOException {
        if (value.length() < 2 * IMAGE_MARKER.length() || !value.startsWith(IMAGE_MARKER) || !value.endsWith(IMAGE_MARKER)) {
            return value;
        }
        Path file = Files.createDirectories(photos.resolve(retailerId)).resolve(part + ".jpg");
        Files.write(file, Base64.getMimeDecoder().decode(value.substring(IMAGE_MARKER.length(), value.length() - IMAGE_MARKER.length())));
        return file.toUri().toString();
    }

    private String categoryName(String categoryId) {
        for (JsonElement category : seed.categories) {
            if (category.getAsJsonObject().get("catagoryId").getAsString().equals(categoryId)) {
                return category.getAsJsonObject().get("catagoryName").getAsString();
            }
        }
        return "";
    }

    private String officerSalesCode(Retailer retailer) {
        for (Officer officer : seed.officers) {
            if (officer.id.equals(retailer.officerId)) {
                return officer.salesCode;
            }
        }
        return "";
    }

    private Retailer find(String id) {
        for (Retailer retailer : retailers) {
            if (retailer.id.equals(id)) {
                return retailer;
            }
        }
        return null;
    }

    private static String field(Retailer retailer, String name) {
        return retailer.fields.getOrDefault(name, "");
    }

    private static Map<String, String> row(String... namesAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> status(Object status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    static Map<String, String> urlEncoded(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The text parts of a multipart/form-data body, by their names. */
    static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String part : text.split("--" + boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headersEnd < 0 || nameStart < 0 || nameStart > headersEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headersEnd + 4);
            form.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
