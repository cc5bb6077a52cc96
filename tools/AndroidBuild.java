/*
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources (see pom.xml),
 * from the project's folder. It does what Android's Gradle plugin does for this app:
 *
 *  1. unpacks each AAR that maven-dependency-plugin copied to target/android/aars, running the
 *     ones built on android.support through Jetifier first, and puts their classes where kotlinc
 *     and javac see them (target/classes; test-only AARs go to target/test-classes);
 *  2. rewrites the few library resources that Debian's aapt (v1) cannot read;
 *  3. runs aapt: R for com.sz.game, com.sz.common and every library package, all with the same
 *     ids, and target/resources.ap_, the resource apk that Robolectric reads;
 *  4. writes the view binding classes from the layouts: src/main/res gives com.sz.game.databinding,
 *     src/main/res-common gives com.sz.common.databinding.
 */

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

public class AndroidBuild {
    static final Path TARGET = Paths.get("target");
    static final Path ANDROID = TARGET.resolve("android");
    static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /** res folder -> package of its R and its bindings */
    static final Map<String, String> APP_RES = new LinkedHashMap<>();

    static {
        APP_RES.put("src/main/res", "com.sz.game");
        APP_RES.put("src/main/res-common", "com.sz.common");
    }

    public static void main(String[] args) throws Exception {
        if (!Files.exists(FRAMEWORK)) {
            throw new IllegalStateException(FRAMEWORK + " is missing: apt-get install aapt android-framework-res");
        }
        List<Path> libs = new ArrayList<>();
        for (Path aar : list(ANDROID.resolve("aars"), ".aar")) {
            libs.add(unpack(aar, TARGET.resolve("classes")));
        }
        for (Path aar : list(ANDROID.resolve("aars-test"), ".aar")) {
            unpack(aar, TARGET.resolve("test-classes"));
        }
        aapt(libs);
        for (Map.Entry<String, String> res : APP_RES.entrySet()) {
            Path layouts = Paths.get(res.getKey(), "layout");
            for (Path layout : list(layouts, ".xml")) {
                writeBinding(layout, res.getValue());
            }
        }
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return Collections.emptyList();
        try (Stream<Path> s = Files.list(dir)) {
            List<Path> out = new ArrayList<>();
            s.filter(p -> p.toString().endsWith(suffix)).sorted().forEach(out::add);
            return out;
        }
    }

    // ---- 1. AARs ----------------------------------------------------------------------------

    static Path unpack(Path aar, Path classesOut) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = ANDROID.resolve("aar").resolve(name);
        Path done = dir.resolve(".done");
        if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) > 0
                && Files.exists(classesOut)) {
            return dir;
        }
        Path source = aar;
        if (usesSupportLibrary(aar)) {
            Path jetified = ANDROID.resolve("jetified").resolve(name + ".aar");
            Files.createDirectories(jetified.getParent());
            Processor processor = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
            processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
            source = jetified;
            System.out.println("[android] jetified " + name);
        }
        deleteTree(dir);
        unzip(source, dir, e -> true);
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        jars.addAll(list(dir.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            unzip(jar, classesOut, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module"));
        }
        fixResources(dir.resolve("res"));
        Files.write(done, new byte[0]);
        return dir;
    }

    /** built on android.support and not yet on androidx (androidx itself names some android.support AIDL types) */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        byte[] support = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
        byte[] androidx = "androidx/".getBytes(StandardCharsets.ISO_8859_1);
        boolean found = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            Path tmp = Files.createTempFile("classes", ".jar");
            try (InputStream in = zip.getInputStream(classes)) {
                Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
            }
            try (ZipFile jar = new ZipFile(tmp.toFile())) {
                for (ZipEntry e : Collections.list(jar.entries())) {
                    if (!e.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(e)) {
                        byte[] bytes = in.readAllBytes();
                        if (indexOf(bytes, androidx) >= 0) return false;
                        found |= indexOf(bytes, support) >= 0;
                    }
                }
            } finally {
                Files.delete(tmp);
            }
        }
        return found;
    }

    static int indexOf(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i + marker.length <= data.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    interface EntryFilter {
        boolean take(String name);
    }

    static void unzip(Path zipFile, Path out, EntryFilter filter) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("module-info.class") || !filter.take(n)) continue;
                Path target = out.resolve(n).normalize();
                if (!target.startsWith(out)) continue;
                Files.createDirectories(target.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Collections.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    // ---- 2. resources that aapt v1 cannot read -------------------------------------------------

    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>");

    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String folder = f.getParent().getFileName().toString();
                String text = Files.readString(f);
                String fixed = text;
                if (folder.startsWith("values")) {
                    fixed = fixed.replaceAll("<id\\b", "<item type=\"id\"").replace("</id>", "</item>");
                    Matcher m = ANDROID_ATTR.matcher(fixed);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    }
                    m.appendTail(sb);
                    fixed = sb.toString();
                } else if (folder.startsWith("layout")) {
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                if (!fixed.equals(text)) Files.writeString(f, fixed);
            }
        }
    }

    // ---- 3. aapt ------------------------------------------------------------------------------

    static void aapt(List<Path> libs) throws Exception {
        Path rDir = TARGET.resolve("generated-sources").resolve("r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        TreeSet<String> packages = new TreeSet<>();
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml"));
        for (String res : APP_RES.keySet()) {
            cmd.add("-S");
            cmd.add(res);
            packages.add(APP_RES.get(res));
        }
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                packages.add(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(manifest.toFile()).getDocumentElement().getAttribute("package"));
            }
            if (Files.isDirectory(lib.resolve("res")) && list(lib.resolve("res"), "").size() > 0) {
                cmd.add("-S");
                cmd.add(lib.resolve("res").toString());
            }
        }
        packages.remove("com.sz.game");
        cmd.addAll(List.of("-I", FRAMEWORK.toString(), "-J", rDir.toString(),
                "--extra-packages", String.join(":", packages), "-F", TARGET.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    // ---- 4. view binding ----------------------------------------------------------------------

    static void writeBinding(Path layout, String pkg) throws Exception {
        String layoutName = layout.getFileName().toString().replace(".xml", "");
        String cls = camel(layoutName, true) + "Binding";
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
        String rootType = viewClass(root);
        Map<String, String> fields = new LinkedHashMap<>();
        collect(root, fields);
        String rootId = id(root);

        StringBuilder j = new StringBuilder();
        j.append("// Generated by tools/AndroidBuild.java from ").append(layout).append("; do not edit.\n");
        j.append("package ").append(pkg).append(".databinding;\n\n");
        j.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        j.append("import androidx.viewbinding.ViewBinding;\nimport ").append(pkg).append(".R;\n\n");
        j.append("public final class ").append(cls).append(" implements ViewBinding {\n");
        j.append("  private final ").append(rootType).append(" rootView;\n");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            j.append("  public final ").append(e.getValue()).append(' ').append(camel(e.getKey(), false)).append(";\n");
        }
        j.append("\n  private ").append(cls).append("(").append(rootType).append(" rootView) {\n");
        j.append("    this.rootView = rootView;\n");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String lookup = e.getKey().equals(rootId) ? "rootView" : "rootView.findViewById(R.id." + e.getKey() + ")";
            j.append("    this.").append(camel(e.getKey(), false)).append(" = required(").append(lookup)
                    .append(", \"").append(e.getKey()).append("\");\n");
        }
        j.append("  }\n\n");
        j.append("  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        j.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n");
        j.append("    return inflate(inflater, null, false);\n  }\n\n");
        j.append("  public static ").append(cls)
                .append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n");
        j.append("    View root = inflater.inflate(R.layout.").append(layoutName).append(", parent, false);\n");
        j.append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n");
        j.append("  public static ").append(cls).append(" bind(View rootView) {\n");
        j.append("    return new ").append(cls).append("((").append(rootType).append(") rootView);\n  }\n\n");
        j.append("  @SuppressWarnings(\"unchecked\")\n");
        j.append("  private static <T extends View> T required(View view, String id) {\n");
        j.append("    if (view == null) {\n      throw new NullPointerException(\"Missing required view with ID: \" + id);\n    }\n");
        j.append("    return (T) view;\n  }\n}\n");

        Path out = TARGET.resolve("generated-sources").resolve("binding")
                .resolve(pkg.replace('.', '/')).resolve("databinding").resolve(cls + ".java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, j.toString());
    }

    static void collect(Element e, Map<String, String> fields) {
        String id = id(e);
        if (id != null && !fields.containsKey(id) && !e.getTagName().equals("include")) {
            fields.put(id, viewClass(e));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) collect((Element) n, fields);
        }
    }

    static String id(Element e) {
        String v = e.getAttributeNS(ANDROID_NS, "id");
        if (v == null || v.isEmpty()) return null;
        return v.substring(v.indexOf('/') + 1);
    }

    static String viewClass(Element e) {
        String tag = e.getTagName();
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View":
            case "ViewGroup":
            case "ViewStub":
            case "SurfaceView":
            case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    static String camel(String name, boolean upperFirst) {
        StringBuilder sb = new StringBuilder();
        boolean up = upperFirst;
        for (char c : name.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }
}
