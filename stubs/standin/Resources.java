// Stand-in host: finds the mods' classes and reads the JSON data files the real game loads from their jars.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class Resources {
    private Resources() {}

    /**
     * Every classpath resource whose path matches the pattern, parsed as JSON and keyed by its
     * path. In the pattern each '*' stands for one path segment or part of one, e.g.
     * "data/*&#47;advancements/*.json".
     */
    public static Map<String, JsonElement> json(String pattern) {
        String top = pattern.substring(0, pattern.indexOf('/'));
        String regex = pattern.replace(".", "\\.").replace("*", "[^/]*");
        Map<String, JsonElement> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = Resources.class.getClassLoader().getResources(top);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                for (String path : list(root, top)) {
                    if (path.matches(regex) && !found.containsKey(path)) found.put(path, read(path));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot list " + pattern, e);
        }
        return found;
    }

    /** Names of every class under the package, inner classes included, for the host's scan. */
    public static List<String> classes(String pkg) {
        String top = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = Resources.class.getClassLoader().getResources(top);
            while (roots.hasMoreElements()) {
                for (String path : list(roots.nextElement(), top)) {
                    if (path.endsWith(".class")) names.add(path.substring(0, path.length() - 6).replace('/', '.'));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot list " + pkg, e);
        }
        return names;
    }

    private static Iterable<String> list(URL root, String top) throws IOException, URISyntaxException {
        if ("jar".equals(root.getProtocol())) {
            JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
            return jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(top + "/")).toList();
        }
        Path dir = Paths.get(root.toURI());
        Path up = dir;
        for (int i = top.split("/").length; i > 0; i--) up = up.getParent();
        Path base = up;
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(Files::isRegularFile).map(p -> base.relativize(p).toString().replace('\\', '/')).toList();
        }
    }

    private static JsonElement read(String path) throws IOException {
        try (InputStream in = Resources.class.getClassLoader().getResourceAsStream(path)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
