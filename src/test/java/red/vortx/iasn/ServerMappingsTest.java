/*
 * Unit tests for ServerMappings that check how clean turns an address into a lookup key, and how
 * getServerName looks up names after populate reads a JSON array.
 */
package red.vortx.iasn;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import java.util.Optional;
import org.junit.Test;

public class ServerMappingsTest {
  @Test
  public void cleanGivesLookupKey() {
    // Both the leading subdomain label and the port are dropped.
    assertEquals(Optional.of("example.com"), ServerMappings.clean("play.example.com:25565"));
    assertEquals(Optional.of("localhost"), ServerMappings.clean("localhost:25565"));
    // Null, blank and IP inputs all give no key.
    assertEquals(Optional.empty(), ServerMappings.clean(null));
    assertEquals(Optional.empty(), ServerMappings.clean(" "));
    assertEquals(Optional.empty(), ServerMappings.clean("1.2.3.4:25565"));
  }

  @Test
  public void populateThenGetServerName() {
    ServerMappings mappings = new ServerMappings();
    // Gson's lenient parsing accepts these single-quoted strings.
    mappings.populate(JsonParser.parseString("[{'name':'A','primaryAddress':'example.com'},"
        + "{'name':'Ip','primaryAddress':'1.2.3.4'},{'name':'B','primaryAddress':'mc.example.com'}]"));
    // B, the later entry, is expected rather than A.
    assertEquals(Optional.of("B"), mappings.getServerName("play.example.com:25565"));
    assertEquals(Optional.empty(), mappings.getServerName("nowhere.org"));
    // An IP entry is not found by its own address.
    assertEquals(Optional.empty(), mappings.getServerName("1.2.3.4"));
  }
}
