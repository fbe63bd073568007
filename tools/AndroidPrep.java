/*
 * Turns the app's resources and its AAR libraries into what a plain Maven build and Robolectric
 * need. The work runs in a fixed order. First the main AARs are unpacked and their values fixed.
 * Then the referenced ids are declared, because aapt reads those folders. aapt's own R.txt has to
 * exist before any library R class can be written from it. The static paths are set at the top of
 * main and read by the helpers. Most outputs go through writeIfChanged, so a rerun leaves files
 * with unchanged content untouched.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) in place of the Android Gradle plugin:
 * unpacks the AARs (classes to the class path, res/assets to target/android), makes their values readable
 * by Debian's aapt v1, runs aapt over the app and library resources (app R with final constants, the
 * resource package Robolectric loads), writes each library's R class from its R.txt with the app's ids,
 * and writes Robolectric's test_config.properties.
 * Arguments (key=value): base, aarsMain, aarsTest, package, frameworkRes, extraPackages.
 */
public class AndroidPrep {
    /**
     * Set once at the start of main and read by the helpers. android is target/android, which
     * holds the unpacked libraries, the aapt inputs and the aapt outputs.
     */
    static Path base, out, android;

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '='. An argument with no '=' gives -1, and substring
        // then throws. When a key is repeated, its last value wins.
        for (String s : args) {
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        base = Paths.get(a.get("base")).toAbsolutePath();
        out = base.resolve("target");
        android = out.resolve("android");
        Files.createDirectories(android);
        String pkg = a.get("package");
        List<Path> mainAars = readList(Paths.get(a.get("aarsMain")));
        List<Path> testAars = readList(Paths.get(a.get("aarsTest")));
        // An AAR on both lists is unpacked only once, as a main one with its resources. Test-only
        // AARs add classes and nothing else.
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        Map<String, Path> libRtxt = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            // The folder is the AAR file name without .aar; for example, lib.aar unpacks to
            // target/android/main/lib.
            Path dir = android.resolve("main").resolve(stripExt(aar.getFileName().toString()));
            String libPkg = unpack(aar, dir, out.resolve("classes"), true);
            if (Files.isDirectory(dir.resolve("res"))) {
                sanitize(dir.resolve("res"));
                resDirs.add(dir.resolve("res"));
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            // When two AARs name the same package, the first one's R.txt is kept.
            if (libPkg != null && Files.exists(dir.resolve("R.txt"))) libRtxt.putIfAbsent(libPkg, dir.resolve("R.txt"));
        }
        for (Path aar : testAars) {
            // Test AARs give classes only, into target/test-classes, and their package name is not
            // used.
            unpack(aar, android.resolve("test").resolve(stripExt(aar.getFileName().toString())), out.resolve("test-classes"), false);
        }

        Path appRes = base.resolve("src/main/res");
        Path idsDir = android.resolve("referenced-ids");
        List<Path> allRes = new ArrayList<>();
        if (Files.isDirectory(appRes)) allRes.add(appRes);
        allRes.addAll(resDirs);
        // Runs before aapt, and its output folder is passed to aapt as a resource source of its
        // own.
        declareReferencedIds(allRes, idsDir.resolve("values"));

        Path manifest = android.resolve("AndroidManifest.xml");
        String m = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        // The package attribute is inserted only when the app's manifest has none.
        if (!m.contains("package=\"")) m = m.replaceFirst("<manifest", "<manifest package=\"" + pkg + "\"");
        writeIfChanged(manifest, m);

        Path rTmp = android.resolve("r-tmp");
        // Emptied on each run, so R files from an earlier run are not copied into the generated
        // sources below.
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        // -m creates package folders under -J. --auto-add-overlay lets a later -S add resources
        // that earlier ones lack. --output-text-symbols writes R.txt into the android folder, and
        // -F writes the resource package that test_config points to. For aapt v1, the first -S
        // that defines a resource takes precedence, so the app's res comes before the libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", a.get("frameworkRes"),
                "--min-sdk-version", "21", "--target-sdk-version", "29", "-J", rTmp.toString(),
                "--output-text-symbols", android.toString(), "-F", android.resolve("resources.ap_").toString()));
        String extra = a.getOrDefault("extraPackages", "");
        // aapt also writes the R class under each of these colon-separated packages, so they are
        // skipped when the library R files are written below.
        if (!extra.isBlank()) { cmd.add("--extra-packages"); cmd.add(extra); }
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        cmd.add("-S"); cmd.add(idsDir.toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path as : assetDirs) { cmd.add("-A"); cmd.add(as.toString()); }
        // Written before aapt starts, so the command is on disk even when aapt fails.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot block on
        // a full pipe. The log is printed only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }

        Path genR = out.resolve("generated-sources/r");
        // Each generated R file keeps its path relative to r-tmp, so the package folders created
        // by -m carry over into generated-sources/r.
        try (Stream<Path> s = Files.walk(rTmp)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                writeIfChanged(genR.resolve(rTmp.relativize(f)), Files.readString(f));
            }
        }
        Map<String, String> values = new HashMap<>();
        Path symbols = android.resolve("R.txt");
        // Lines of R.txt read type, class, name and value, for example int id title followed by
        // its hex value. The key is the class and the name; the stored value is the type and the
        // value. The limit of 4 keeps an int[] value, which contains spaces, in one piece. Lines
        // with fewer fields are ignored.
        for (String line : Files.readAllLines(symbols)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        List<String> skipped = new ArrayList<>();
        for (Map.Entry<String, Path> e : libRtxt.entrySet()) {
            // The app package and the extra packages already got their R from aapt. When extra is
            // empty, split gives one empty entry, which no package name equals.
            if (e.getKey().equals(pkg) || Arrays.asList(extra.split(":")).contains(e.getKey())) continue;
            writeLibraryR(e.getKey(), e.getValue(), values, genR, skipped);
        }
        // Written on every run, even when the list is empty.
        Files.write(android.resolve("skipped-symbols.txt"), skipped);

        Properties cfg = new Properties();
        cfg.setProperty("android_merged_manifest", manifest.toString());
        cfg.setProperty("android_resource_apk", android.resolve("resources.ap_").toString());
        cfg.setProperty("android_custom_package", pkg);
        StringWriter sw = new StringWriter();
        cfg.store(sw, null);
        // With a null comment, Properties.store still writes a date comment as its first line.
        // That line is removed so the content stays the same between runs and writeIfChanged can
        // skip the write.
        String props = sw.toString().replaceFirst("#.*\\R", "");
        // Robolectric looks for this file on the test class path under this name.
        writeIfChanged(out.resolve("test-classes/com/android/tools/test_config.properties"), props);
    }

    static List<Path> readList(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(f)) return r;
        // Entries are split on the platform path separator, and blank entries are dropped. A
        // missing list file gives an empty list.
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Paths.get(s.trim()));
        return r;
    }

    static String stripExt(String n) {
        return n.endsWith(".aar") ? n.substring(0, n.length() - 4) : n;
    }

    /** Unpacks one AAR; returns the package its manifest names. */
    static String unpack(Path aar, Path dir, Path classesOut, boolean withRes) throws IOException {
        // The stamp is written only after a first full pass. Once it exists, every entry except
        // the manifest is skipped, so the package name is still read on each run.
        String pkg = null;
        Path stamp = dir.resolve(".unpacked");
        boolean fresh = !Files.exists(stamp);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("AndroidManifest.xml")) {
                    String mf = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // Takes the first package="..." anywhere in the manifest. If there is none,
                    // the result is null, and main then skips that library's R.
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(mf);
                    if (mm.find()) pkg = mm.group(1);
                } else if (!fresh) {
                    continue;
                } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(z.getInputStream(e), classesOut);
                } else if (withRes && (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt"))) {
                    Path t = dir.resolve(n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        // The folder is created even when the AAR had no resources, so the stamp has a place to
        // go.
        if (fresh) {
            Files.createDirectories(dir);
            Files.writeString(stamp, "");
        }
        return pkg;
    }

    static void extractJar(InputStream in, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Because && binds tighter than ||, this skips folders and any META-INF entry
                // outside META-INF/services.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
                Path t = dest.resolve(n).normalize();
                // normalize together with startsWith drops names that would resolve outside dest.
                // A file that already exists is kept, so for duplicate classes the first jar in
                // list order wins.
                if (!t.startsWith(dest) || Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                // Copies only the current entry, because the ZipInputStream stops at the end of
                // that entry.
                Files.copy(z, t);
            }
        }
    }

    /**
     * These two patterns match an attr that names an android: attribute and also carries a format,
     * with either attribute first. The replacement keeps the name and drops the format.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FORMAT2 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Matches a self-closing id element. sanitize rewrites it as an item of type id.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

    /** Rewrites aapt2-era values that aapt v1 rejects. */
    static void sanitize(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files in folders whose names start with values, such as values or
            // values-v21.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                String n = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("$1");
                n = ANDROID_ATTR_FORMAT2.matcher(n).replaceAll("<attr $1");
                n = ID_TAG.matcher(n).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // A file is rewritten only when one of the patterns changed it.
                if (!n.equals(t)) Files.writeString(f, n);
            }
        }
    }

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    /** Declares every @id/ name used in any res file, so references before their @+id resolve. */
    static void declareReferencedIds(List<Path> resDirs, Path valuesDir) throws IOException {
        // The TreeSet removes duplicates and sorts the names, so the generated XML is identical
        // when the set of ids is unchanged.
        TreeSet<String> ids = new TreeSet<>();
        for (Path r : resDirs) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = ID_REF.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        b.append("</resources>\n");
        writeIfChanged(valuesDir.resolve("referenced_ids.xml"), b.toString());
    }

    /**
     * The library R is written with the app's values from aapt's R.txt, since every resource was
     * merged into one id space. A symbol the library lists but aapt did not produce goes to
     * skipped instead of into the class.
     */
    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> values, Path genR, List<String> skipped) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String v = values.get(f[1] + " " + f[2]);
            if (v == null) { skipped.add(pkg + " " + line); continue; }
            String[] tv = v.split(" ", 2);
            // The Java type comes from aapt's entry, not from the library's line. A styleable
            // array is int[], and everything else is int.
            String type = tv[0].equals("int[]") ? "int[]" : "int";
            // The TreeMap keeps the nested classes in name order, which gives stable output. Each
            // line becomes a final constant, unlike the library's own R.
            byType.computeIfAbsent(f[1], k -> new StringBuilder())
                  .append("    public static final ").append(type).append(' ').append(f[2]).append(" = ")
                  .append(tv[1]).append(";\n");
        }
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
            b.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        b.append("}\n");
        writeIfChanged(genR.resolve(pkg.replace('.', '/')).resolve("R.java"), b.toString());
    }

    static void writeIfChanged(Path f, String content) throws IOException {
        // Compares the whole content, so an identical file keeps its timestamp.
        if (Files.exists(f) && Files.readString(f).equals(content)) return;
        Files.createDirectories(f.getParent());
        Files.writeString(f, content);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts children ahead of their parents, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
