// Stand-in for the chat backend, which can't be had here: an in-memory HTTP server on a loopback
// port, seeded from stubs/backend.json, answering only the app's calls for the one signed-in user.
// Unknown ids get 404, which is how the app's failure paths are reached.
package com.pelbetra.base.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BackendStandIn {
  private final JsonObject data;
  private final HttpServer server;

  private BackendStandIn(JsonObject data, HttpServer server) {
    this.data = data;
    this.server = server;
  }

  public static BackendStandIn start() throws IOException {
    JsonObject data = new Gson().fromJson(
        new String(Files.readAllBytes(Paths.get("stubs", "backend.json")), StandardCharsets.UTF_8), JsonObject.class);
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    BackendStandIn backend = new BackendStandIn(data, server);
    server.createContext("/", backend::handle);
    server.start();
    return backend;
  }

  public String url() {
    return "http://localhost:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  public String signedIn() {
    return data.get("signedIn").getAsString();
  }

  public JsonObject community() {
    return data.getAsJsonObject("community");
  }

  public JsonObject user(String id) {
    return find("users", id);
  }

  public JsonObject chat(String id) {
    return find("chats", id);
  }

  private JsonObject find(String list, String id) {
    for (JsonElement item : data.getAsJsonArray(list)) {
      if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
    }
    return null;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
    String method = exchange.getRequestMethod();
    List<String[]> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    JsonElement answer = null;
    if (path[0].equals("direct_messages")) {
      JsonObject chat = path.length > 1 ? chatOfMember(path[1]) : null;
      if (path.length == 1 && method.equals("GET")) {
        answer = member(directMessage(exchange.getRequestURI().getRawQuery()));
      } else if (chat != null && path.length == 2 && method.equals("PUT")) {
        for (String[] field : form) {
          if (field[0].startsWith("chat[settings][")) {
            chat.getAsJsonObject("settings").addProperty(field[0].substring(15, field[0].length() - 1), Boolean.parseBoolean(field[1]));
          }
        }
        answer = member(chat);
      } else if (chat != null && path.length == 3 && path[2].equals("archive") && method.equals("POST")) {
        chat.addProperty("archived", true);
        answer = member(chat);
      }
    } else if (path[0].equals("chats") && path.length == 2 && method.equals("PUT") && chat(path[1]) != null) {
      JsonObject chat = chat(path[1]);
      for (String[] field : form) {
        if (field[0].equals("chat[name]")) chat.addProperty("name", field[1]);
      }
      answer = show(chat);
    } else if (path[0].equals("users") && path.length == 3 && path[2].equals("groups") && user(path[1]) != null) {
      JsonArray groups = new JsonArray();
      for (JsonElement group : data.getAsJsonArray("groups")) {
        if (group.getAsJsonObject().getAsJsonArray("members").contains(user(path[1]).get("id"))) {
          JsonObject shown = group.deepCopy().getAsJsonObject();
          shown.remove("members");
          groups.add(shown);
        }
      }
      answer = groups;
    }
    byte[] body = answer == null ? "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8)
        : answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** The direct message among the signed-in user and the queried users, made if none exists. */
  private JsonObject directMessage(String query) {
    Set<String> ids = new LinkedHashSet<>();
    ids.add(signedIn());
    for (String[] field : parse(query == null ? "" : query)) {
      if (field[0].equals("user_ids[]")) ids.add(field[1]);
    }
    for (String id : ids) {
      if (user(id) == null) return null;
    }
    for (JsonElement chat : data.getAsJsonArray("chats")) {
      Set<String> users = new LinkedHashSet<>();
      chat.getAsJsonObject().getAsJsonArray("users").forEach(user -> users.add(user.getAsString()));
      if (users.equals(ids)) return chat.getAsJsonObject();
    }
    JsonObject chat = new JsonObject();
    chat.addProperty("id", "dm" + (data.getAsJsonArray("chats").size() + 1));
    JsonArray users = new JsonArray();
    ids.forEach(users::add);
    chat.add("users", users);
    chat.addProperty("archived", false);
    JsonObject settings = new JsonObject();
    settings.addProperty("messaging", true);
    settings.addProperty("notifications", true);
    chat.add("settings", settings);
    data.getAsJsonArray("chats").add(chat);
    return chat;
  }

  private JsonObject chatOfMember(String memberId) {
    return memberId.endsWith("-" + signedIn()) ? chat(memberId.substring(0, memberId.lastIndexOf('-'))) : null;
  }

  /** The signed-in user's side of a chat: its id is the chat's id and the user's. */
  private JsonObject member(JsonObject chat) {
    if (chat == null) return null;
    JsonObject member = new JsonObject();
    member.addProperty("id", chat.get("id").getAsString() + "-" + signedIn());
    member.add("chatId", chat.get("id"));
    member.add("chat", show(chat));
    member.add("settings", chat.get("settings"));
    return member;
  }

  private JsonObject show(JsonObject chat) {
    JsonObject shown = new JsonObject();
    shown.add("id", chat.get("id"));
    shown.add("name", chat.get("name"));
    JsonArray users = new JsonArray();
    chat.getAsJsonArray("users").forEach(id -> users.add(user(id.getAsString())));
    shown.add("users", users);
    return shown;
  }

  /** The decoded (name, value) pairs of a form body or a query string, in their order. */
  private static List<String[]> parse(String encoded) {
    List<String[]> fields = new ArrayList<>();
    for (String pair : encoded.split("&")) {
      if (pair.isEmpty()) continue;
      String[] parts = pair.split("=", 2);
      fields.add(new String[] {URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
          parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : ""});
    }
    return fields;
  }
}
