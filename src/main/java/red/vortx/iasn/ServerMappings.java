package red.vortx.iasn;

import com.google.common.net.InternetDomainName;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ServerMappings {
  private final Map<String, String> serverMap = new HashMap<>();

  public static Optional<String> clean(String serverAddress) {
    // check if the address is null or empty
    if (serverAddress == null || serverAddress.trim().isEmpty()) {
      return Optional.empty();
    }

    // strip the port from the address
    String host = serverAddress.split(":", 2)[0];

    // attempt to parse as a domain name
    try {
      InternetDomainName domainName = InternetDomainName.from(host);
      if (domainName.isUnderPublicSuffix()) {
        // Reduces the host to its registrable domain, so "play.example.com:25565" becomes
        // "example.com" and all subdomains share one key.
        return Optional.of(domainName.topPrivateDomain().toString());
      } else {
        // if not under a public suffix, just return the host part
        return Optional.of(host);
      }
    } catch (IllegalArgumentException exception) {
      // address is not a valid domain name
      return Optional.empty();
    }
  }

  public void populate(JsonElement servers) {
    // loop through the servers
    servers.getAsJsonArray().forEach(element -> {
      JsonObject server = element.getAsJsonObject();
      String name = server.get("name").getAsString();
      String address = server.get("primaryAddress").getAsString();

      Optional<String> cleanAddress = ServerMappings.clean(address);
      // Blank addresses and hosts that are not domain names are skipped.
      if (!cleanAddress.isPresent()) {
        return;
      }

      // Servers that clean to the same key overwrite each other, so the last one in the array
      // wins.
      serverMap.put(cleanAddress.get(), name);
    });
  }

  public Optional<String> getServerName(String serverAddress) {
    // An unmapped address yields empty, because map turns a null lookup into empty.
    return ServerMappings.clean(serverAddress)
        .map(serverMap::get);
  }
}
