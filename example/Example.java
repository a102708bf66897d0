/*
 * Loads a JSON server list from the file named by the first argument, then prints a cleaned key
 * and server name for each other argument.
 */
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import red.vortx.iasn.ServerMappings;

public class Example {
  public static void main(String[] args) throws Exception {
    ServerMappings mappings = new ServerMappings();
    mappings.populate(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8")));
    for (int i = 1; i < args.length; i++) {
      // Each output line is the input, its cleaned key and its server name, with none for either
      // when absent.
      System.out.println(args[i] + " " + ServerMappings.clean(args[i]).orElse("none") + " "
          + mappings.getServerName(args[i]).orElse("none"));
    }
  }
}
