/*
 * Build step run by exec-maven-plugin: `java tools/AndroidPrep.java <basedir> <targetdir>` (never compiled by the build).
 * Unpacks the AARs that maven-dependency-plugin:build-classpath listed, copies their classes into target/classes
 * (test-only AARs: target/test-classes), rewrites their res/ so that Debian's aapt v1 accepts it, runs aapt for the
 * app's R.java, R.txt and resources.ap_, and writes one R.java per library package. See shared design BUILD.md.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    static final int FRAMEWORK_API = 29; // Debian's framework-res.apk
    static final Pattern ANDROID_REF = Pattern.compile("[@?]\\+?android:(?:([a-z-]+)/)?([\\w.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    static final Pattern PACKAGE_ATTR = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    record Aar(Path file, String name, Path dir, boolean main) {}

    static Path base, target;
    static Set<String> framework = new HashSet<>();      // public "type/name" of framework-res.apk
    static Map<String, String> macros = new ConcurrentHashMap<>();
    static ThreadLocal<DocumentBuilder> builder = ThreadLocal.withInitial(() -> {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    });

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String aapt = env("AAPT", "/usr/bin/aapt");
        String frameworkRes = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        if (!Files.isExecutable(Paths.get(aapt)) || !Files.isRegularFile(Paths.get(frameworkRes)))
            fail("AndroidPrep: aapt or framework-res.apk missing: apt-get update && apt-get install -y aapt android-framework-res");

        Path aarsDir = target.resolve("aars");
        List<Path> mainFiles = readAars(aarsDir.resolve("main-aars.txt"));
        List<Path> testFiles = readAars(aarsDir.resolve("all-aars.txt"));
        testFiles.removeAll(mainFiles);
        List<Aar> aars = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Path f : mainFiles) aars.add(aar(f, names, aarsDir, true));
        for (Path f : testFiles) aars.add(aar(f, names, aarsDir, false));
        // Library resource priority is alphabetical by AAR name (leftmost -S wins in aapt v1).
        List<Aar> mains = aars.stream().filter(Aar::main).sorted(Comparator.comparing(Aar::name)).toList();

        // Unpack and rewrite only when the AAR set (or this program) changed since the last run.
        long t0 = System.nanoTime();
        Path stampFile = aarsDir.resolve("aars.stamp");
        StringBuilder stamp = new StringBuilder();
        Path self = base.resolve("tools/AndroidPrep.java");
        stamp.append("tool ").append(Files.exists(self) ? Arrays.hashCode(Files.readAllBytes(self)) : 0).append('\n');
        for (Aar a : aars) stamp.append(a.main ? "main " : "test ").append(a.file).append('\n');
        boolean fresh = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString());
        if (!fresh) {
            // No stale library classes may survive a change of the AAR set.
            for (String d : List.of("classes", "test-classes", "aars/main", "aars/test")) delete(target.resolve(d));
            Files.deleteIfExists(stampFile);
            aars.parallelStream().forEach(a -> unchecked(() -> unpack(a)));
            readFramework(aapt, frameworkRes);
            rewriteAll(mains);
            Files.writeString(stampFile, stamp);
        }
        long t1 = System.nanoTime();

        // aapt: the app's res first, then every main AAR that has res/.
        Path gen = target.resolve("generated-sources/r"), aaptOut = target.resolve("aapt");
        delete(gen);
        Files.createDirectories(gen);
        Files.createDirectories(aaptOut);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "-F", aaptOut.resolve("resources.ap_").toString(),
                "--output-text-symbols", aaptOut.toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Aar a : mains)
            if (Files.isDirectory(a.dir.resolve("res-aapt1"))) cmd.addAll(List.of("-S", a.dir.resolve("res-aapt1").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) fail(out + "AndroidPrep: aapt failed");
        long t2 = System.nanoTime();

        int packages = writeLibraryR(mains, aaptOut.resolve("R.txt"), gen);
        long t3 = System.nanoTime();
        System.out.printf("AndroidPrep: %d AARs (%d test-only) %s %.2f s, aapt %.2f s, R for %d library packages %.2f s%n",
                aars.size(), testFiles.size(), fresh ? "up to date" : "unpacked+rewritten", (t1 - t0) / 1e9,
                (t2 - t1) / 1e9, packages, (t3 - t2) / 1e9);
    }

    // ---- AAR list, unpacking, classes ----

    static List<Path> readAars(Path list) throws IOException {
        if (!Files.exists(list)) return new ArrayList<>();
        return Arrays.stream(Files.readString(list).trim().split(Pattern.quote(java.io.File.pathSeparator)))
                .map(String::trim).filter(s -> s.endsWith(".aar")).map(Paths::get).distinct()
                .collect(Collectors.toCollection(ArrayList::new));
    }

    static Aar aar(Path file, Set<String> names, Path aarsDir, boolean main) {
        String name = file.getFileName().toString().replaceFirst("\\.aar$", "");
        // Same file name from two groups (androidx.core:core vs androidx.test:core): prefix the group's last part.
        if (!names.add(name)) name = file.getParent().getParent().getParent().getFileName() + "." + name;
        names.add(name);
        return new Aar(file, name, aarsDir.resolve(main ? "main" : "test").resolve(name), main);
    }

    static void unpack(Aar a) throws IOException {
        extract(a.file, a.dir, false);
        Path classes = target.resolve(a.main ? "classes" : "test-classes");
        List<Path> jars = new ArrayList<>();
        if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
        if (Files.isDirectory(a.dir.resolve("libs")))
            try (Stream<Path> s = Files.list(a.dir.resolve("libs"))) {
                s.filter(j -> j.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        for (Path jar : jars) extract(jar, classes, true);
    }

    /** Unzips all files; for class jars, leaves out the jar manifest. META-INF/*.kotlin_module stays: Kotlin needs it. */
    static void extract(Path zip, Path dir, boolean classJar) throws IOException {
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                if (e.isDirectory() || classJar && e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                try (InputStream in = zf.getInputStream(e)) {
                    // Plain write (no delete-and-create), so two AARs holding the same file cannot race.
                    Files.write(out, in.readAllBytes());
                }
            }
        }
    }

    // ---- res rewrite for aapt v1 ----

    /** Public resources of the API 29 framework, from `aapt dump resources` ("spec resource ... flags=0x4..."). */
    static void readFramework(String aapt, String apk) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:([\\w-]+/[\\w.]+): flags=0x(\\w+)");
        for (String line : new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) framework.add(m.group(1));
        }
        if (p.waitFor() != 0 || framework.isEmpty()) fail("AndroidPrep: cannot read resources of " + apk);
    }

    static void rewriteAll(List<Aar> mains) throws IOException {
        // Each file of each AAR's res/, minus directories for a newer API than the framework's.
        List<Path[]> files = new ArrayList<>();   // {res, file}
        for (Aar a : mains) {
            Path res = a.dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(Files::isRegularFile).filter(f -> apiOf(f.getParent().getFileName().toString()) <= FRAMEWORK_API)
                        .forEach(f -> files.add(new Path[] {res, f}));
            }
        }
        // Macros first: aapt v1 knows no <macro>, so each @macro/x use is inlined.
        files.parallelStream().filter(f -> isValues(f[1])).forEach(f -> unchecked(() -> {
            if (!Files.readString(f[1]).contains("<macro")) return;
            for (Element m : children(parse(f[1]).getDocumentElement()))
                if (m.getTagName().equals("macro")) macros.put(m.getAttribute("name"), m.getTextContent().trim());
        }));
        files.parallelStream().forEach(f -> unchecked(() -> {
            Path out = f[0].resolveSibling("res-aapt1").resolve(f[0].relativize(f[1]).toString());
            Files.createDirectories(out.getParent());
            if (!f[1].toString().endsWith(".xml")) {
                Files.copy(f[1], out, StandardCopyOption.REPLACE_EXISTING);
                return;
            }
            Document doc = parse(f[1]);
            boolean changed = isValues(f[1]) ? rewriteValues(doc.getDocumentElement())
                    : rewriteFile(doc, out, f[1].getParent().getFileName().toString());
            if (changed) write(doc, out);
            else Files.copy(f[1], out, StandardCopyOption.REPLACE_EXISTING);
        }));
    }

    static int apiOf(String dirName) {
        Matcher m = VERSION_QUALIFIER.matcher(dirName);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    /** Rewrites one values file; true if anything changed. */
    static boolean rewriteValues(Element resources) {
        boolean changed = false;
        for (Element e : children(resources)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) {
                resources.removeChild(e);
                changed = true;
                continue;
            }
            if (tag.equals("id")) {
                // aapt v1: "Found tag id where item is expected".
                e = rename(e, "id");
                changed = true;
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                // aapt v1 allows a fraction only in <item type="dimen">.
                e = rename(e, "dimen");
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                changed |= rewriteStyleable(e);
            }
            changed |= cleanValue(e);
        }
        return changed;
    }

    static Element rename(Element e, String type) {
        Element item = (Element) e.getOwnerDocument().renameNode(e, null, "item");
        item.setAttribute("type", type);
        return item;
    }

    /** Drops a repeated attr; a re-declared android: attr loses format and children; an android: attr of API 30+ goes. */
    static boolean rewriteStyleable(Element styleable) {
        boolean changed = false;
        Set<String> seen = new HashSet<>();
        for (Element attr : children(styleable)) {
            String name = attr.getAttribute("name");
            if (!seen.add(name)) {
                styleable.removeChild(attr);
                changed = true;
            } else if (name.startsWith("android:")) {
                changed = true;
                if (framework.contains("attr/" + name.substring(8))) {
                    attr.removeAttribute("format");
                    while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                } else if (name.equals("android:lStar") && styleable.getAttribute("name").equals("ColorStateListItem")) {
                    // Keeps R.styleable.ColorStateListItem_android_lStar, which core reads at run time.
                    attr.setAttribute("name", "android_lStar");
                    attr.setAttribute("format", "float");
                } else {
                    styleable.removeChild(attr);
                }
            }
        }
        return changed;
    }

    /** Inlines macros in an element's text and drops the element (or its items) where it names a missing android: resource. */
    static boolean cleanValue(Element e) {
        boolean changed = false;
        for (Element c : children(e)) changed |= cleanValue(c);
        String name = e.getAttribute("name");
        if (e.getTagName().equals("item") && name.startsWith("android:") && !framework.contains("attr/" + name.substring(8))) {
            e.getParentNode().removeChild(e);
            return true;
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.TEXT_NODE && n.getNodeType() != Node.CDATA_SECTION_NODE) continue;
            String text = inlineMacros(n.getNodeValue());
            if (!text.equals(n.getNodeValue())) {
                n.setNodeValue(text);
                changed = true;
            }
            if (missingAndroidRef(text)) {
                e.getParentNode().removeChild(e);
                return true;
            }
        }
        return changed;
    }

    /** Rewrites one non-values XML file; writes its extracted <aapt:attr> files beside out. True if anything changed. */
    static boolean rewriteFile(Document doc, Path out, String dirName) throws Exception {
        boolean changed = cleanAttributes(doc.getDocumentElement(), dirName.startsWith("layout"));
        String baseName = out.getFileName().toString().replaceFirst("\\.xml$", "");
        int[] counter = {0};
        extractAaptAttrs(doc.getDocumentElement(), doc.getDocumentElement(), out.getParent(), baseName,
                dirName.replaceFirst("-.*", ""), counter);
        return changed || counter[0] > 0;
    }

    static boolean cleanAttributes(Element e, boolean layout) {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String v = inlineMacros(a.getValue());
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !framework.contains("attr/" + a.getLocalName()) || missingAndroidRef(v)) {
                e.removeAttributeNode(a);
                changed = true;
                continue;
            }
            // Layouts may name an id before the view that declares it; aapt v1 then finds no such resource.
            if (layout && v.startsWith("@id/")) v = "@+" + v.substring(1);
            if (!v.equals(a.getValue())) {
                a.setValue(v);
                changed = true;
            }
        }
        for (Element c : children(e)) changed |= cleanAttributes(c, layout);
        return changed;
    }

    /** aapt v1 has no inline resources: each <aapt:attr name="x"> child becomes file <base>__aaptN.xml, referenced by x. */
    static void extractAaptAttrs(Element e, Element root, Path dir, String baseName, String type, int[] counter) throws Exception {
        for (Element c : children(e)) {
            extractAaptAttrs(c, root, dir, baseName, type, counter);
            if (!AAPT_NS.equals(c.getNamespaceURI()) || !"attr".equals(c.getLocalName())) continue;
            String name = baseName + "__aapt" + counter[0]++;
            Document nd = builder.get().newDocument();
            Element content = (Element) nd.importNode(children(c).get(0), true);
            nd.appendChild(content);
            NamedNodeMap rootAttrs = root.getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr a = (Attr) rootAttrs.item(i);
                if (XMLNS_NS.equals(a.getNamespaceURI()) && !content.hasAttributeNS(XMLNS_NS, a.getLocalName()))
                    content.setAttributeNS(XMLNS_NS, a.getName(), a.getValue());
            }
            write(nd, dir.resolve(name + ".xml"));
            String attr = c.getAttribute("name");
            int colon = attr.indexOf(':');
            String ns = colon < 0 ? null : e.lookupNamespaceURI(attr.substring(0, colon));
            e.setAttributeNS(ns, attr, "@" + type + "/" + name);
            e.removeChild(c);
        }
    }

    static String inlineMacros(String s) {
        if (!s.contains("@macro/")) return s;
        return MACRO_REF.matcher(s).replaceAll(r -> {
            String v = macros.get(r.group(1));
            return Matcher.quoteReplacement(v == null ? r.group() : inlineMacros(v));
        });
    }

    static boolean missingAndroidRef(String s) {
        if (!s.contains("android:")) return false;
        Matcher m = ANDROID_REF.matcher(s);
        while (m.find())
            if (!framework.contains((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2))) return true;
        return false;
    }

    // ---- library R classes ----

    /** One R.java per library package: the AAR's own R.txt symbols, with ids from the merged R.txt (0 if absent). */
    static int writeLibraryR(List<Aar> mains, Path mergedTxt, Path gen) throws IOException {
        Map<String, String> merged = new HashMap<>();   // "type name" -> value
        for (String line : Files.readAllLines(mergedTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], f[3]);
        }
        // Symbols per package, grouped by type; AARs sharing a package share one R.
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        Map<String, List<String>> arrays = new HashMap<>();   // "package.styleable" -> ids
        String appPackage = packageOf(base.resolve("src/main/AndroidManifest.xml"));
        for (Aar a : mains) {
            Path txt = a.dir.resolve("R.txt");
            String pkg = packageOf(a.dir.resolve("AndroidManifest.xml"));
            if (!Files.exists(txt) || Files.size(txt) == 0 || pkg == null || pkg.equals(appPackage)) continue;
            Map<String, Map<String, String>> types = packages.computeIfAbsent(pkg, k -> new TreeMap<>());
            List<String> ids = null;   // the styleable array that the following index lines belong to
            for (String line : Files.readAllLines(txt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                Map<String, String> fields = types.computeIfAbsent(f[1], k -> new LinkedHashMap<>());
                String value = merged.get(f[1] + " " + f[2]);
                if (f[0].equals("int[]")) {
                    ids = arrays.computeIfAbsent(pkg + "." + f[2], k -> new ArrayList<>(Arrays.stream(
                            (value == null ? "" : value).replaceAll("[{}\\s]", "").split(",")).filter(v -> !v.isEmpty()).toList()));
                    fields.put(f[2], null);
                } else if (value == null && f[1].equals("styleable") && ids != null) {
                    // The index belongs to the merged (id-sorted) array; an attr the merge lacks gets a slot of id 0.
                    ids.add("0");
                    fields.put(f[2], String.valueOf(ids.size() - 1));
                } else {
                    fields.put(f[2], value == null ? "0" : value);
                }
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> pe : packages.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Written by tools/AndroidPrep.java from the AAR's R.txt and the merged R.txt. */\n");
            sb.append("package ").append(pe.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, Map<String, String>> te : pe.getValue().entrySet()) {
                sb.append("\n    public static final class ").append(te.getKey()).append(" {\n        private ")
                        .append(te.getKey()).append("() {}\n");
                for (Map.Entry<String, String> fe : te.getValue().entrySet()) {
                    if (fe.getValue() == null)
                        sb.append("        public static final int[] ").append(fe.getKey()).append(" = { ")
                                .append(String.join(", ", arrays.get(pe.getKey() + "." + fe.getKey()))).append(" };\n");
                    else
                        sb.append("        public static final int ").append(fe.getKey()).append(" = ").append(fe.getValue()).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pe.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
        return packages.size();
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PACKAGE_ATTR.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- helpers ----

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element c) list.add(c);
        return list;
    }

    static Document parse(Path f) throws Exception {
        return builder.get().parse(f.toFile());
    }

    static void write(Document doc, Path out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    static String env(String name, String dflt) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    interface IoAction {
        void run() throws Exception;
    }

    static void unchecked(IoAction a) {
        try {
            a.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void fail(String message) {
        System.err.println(message);
        System.exit(1);
    }
}
