// The resource half of the Maven-only Android build (run by exec-maven-plugin in generate-sources, JDK source launcher,
// no dependencies): unpacks the AARs onto the class path folders, compiles and links the app's res/ with the AARs'
// res/ through Debian's aapt2 (API 29 framework), writes the R classes and Robolectric's test_config.properties.
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Parses key=value arguments into the static map a and sets target, which unpack, compileAarRes
 * and androidStub all resolve against, so main must set it before calling them. One linear pass
 * follows: unpack every AAR, compile each main AAR's res (cached under target/aars) and the app's
 * res, turn the kept R sources into a stable-id file, then run a single aapt2 link. After the
 * link, the R.txt it writes supplies the ids for library R classes that aapt2 did not generate.
 * Any tool or consistency error ends the process through fail rather than an exception.
 */
public class AndroidRes {
    /**
     * Used in androidStub together with the check that the top 16 bits are 0x0101.
     */
    static final int FIRST_NEW_ATTR = 0x01010607; // first android.R.attr newer than framework-res.apk (API 29)
    /**
     * Holds the command-line options, each split at its first '=', so "target=a=b" stores key
     * target with value "a=b".
     */
    static Map<String, String> a = new HashMap<>();
    static Path target;

    public static void main(String[] args) throws Exception {
        // An argument without '=' gives an index of -1, and substring then throws.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        target = Paths.get(a.get("target"));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        wipe(classes); wipe(testClasses); // no stale classes of files excluded since the last build
        List<Path> mainAars = list(a.get("mainAars")), testAars = list(a.get("testAars"));
        List<Path> mainDirs = new ArrayList<>();
        // Only main AAR folders are kept, because res compilation and library R classes use them;
        // test AARs only add classes to test-classes.
        for (Path aar : mainAars) mainDirs.add(unpack(aar, classes));
        for (Path aar : testAars) unpack(aar, testClasses);

        // library res: patched for aapt2 2.19 / API 29, compiled once per AAR
        List<Path> flats = new ArrayList<>();
        // compileAarRes returns null for an AAR without resource files, so flats keeps the order
        // of mainAars minus those.
        for (Path d : mainDirs) { Path f = compileAarRes(d); if (f != null) flats.add(f); }
        Path stub = androidStub();

        // app res
        Path manifest = Paths.get(a.get("manifest"));
        if (!Files.isRegularFile(manifest)) fail("no manifest at " + manifest);
        String tablePackage = manifestPackage(manifest);
        Path res = Paths.get(a.get("res"));
        Path appFlat = target.resolve("app-res.zip");
        // Deleting first means a res folder that has become empty leaves no old zip, so the check
        // before the link skips it.
        Files.deleteIfExists(appFlat);
        if (Files.isDirectory(res) && hasFiles(res)) run(List.of(a.get("aapt2"), "compile", "--dir", res.toString(), "-o", appFlat.toString()));

        // stable ids from the library R classes kept in the tree
        Set<String> skip = new HashSet<>(split(a.getOrDefault("skipR", "")));
        Path stable = target.resolve("stable-ids.txt");
        StringBuilder ids = new StringBuilder();
        // The sorted map gives the stable-id file a fixed order and catches two kept R files that
        // give one name different ids.
        Map<String, String> seen = new TreeMap<>();
        for (String rel : split(a.getOrDefault("keptR", ""))) {
            Path kept = Paths.get(a.get("srcMain")).resolve(rel);
            if (!Files.isRegularFile(kept)) continue; // excluded: its package gets a generated R instead
            // The package comes from the relative path: "com/x/R.java" becomes "com.x", and no R
            // class is generated for it later.
            skip.add(rel.substring(0, rel.lastIndexOf('/')).replace('/', '.'));
            String type = null;
            for (String line : Files.readAllLines(kept)) {
                // type tracks the latest nested class seen, so each constant is filed under its
                // enclosing class; the outer class R itself sets type to R.
                Matcher m = Pattern.compile("class (\\w+)\\s*\\{").matcher(line);
                if (m.find()) { type = m.group(1); continue; }
                m = Pattern.compile("static final int (\\w+)\\s*=\\s*(-?\\d+|0x[0-9a-fA-F]+)\\s*;").matcher(line);
                if (m.find() && type != null && !type.equals("styleable") && !type.equals("R")) {
                    // Example: "int foo = -2130706432" masks to 0x81000000, and under "class id"
                    // in package com.example it is written as "com.example:id/foo = 0x81000000".
                    long v = m.group(2).startsWith("0x") ? Long.parseLong(m.group(2).substring(2), 16) : Long.parseLong(m.group(2));
                    String key = tablePackage + ":" + type + "/" + m.group(1), val = String.format("0x%08x", v & 0xffffffffL);
                    String old = seen.put(key, val);
                    if (old != null && !old.equals(val)) fail("kept R files disagree on " + key + ": " + old + " vs " + val);
                }
            }
        }
        // The file is written even when empty, but the link only receives it when at least one id
        // was found.
        seen.forEach((k, v) -> ids.append(k).append(" = ").append(v).append('\n'));
        Files.writeString(stable, ids.toString());

        // link
        Path rDir = Paths.get(a.get("rDir"));
        // Wiped so R classes of packages that are gone do not linger.
        wipe(rDir);
        Path apk = Paths.get(a.get("apk")), rTxt = target.resolve("R.txt");
        List<String> cmd = new ArrayList<>(List.of(a.get("aapt2"), "link", "-o", apk.toString(), "--manifest", manifest.toString(),
                "-I", a.get("frameworkRes"), "-I", stub.toString(), "--auto-add-overlay", "--no-version-vectors",
                "--java", rDir.toString(), "--custom-package", a.get("appPackage"), "--output-text-symbols", rTxt.toString()));
        List<String> extra = split(a.getOrDefault("extraPackages", ""));
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Path assets = Paths.get(a.get("assets"));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (ids.length() > 0) { cmd.add("--stable-ids"); cmd.add(stable.toString()); }
        // Adding the AAR zips in reverse puts the first AAR last among them, so under aapt2's
        // overlay order it wins over later AARs, and the app's zip added after them overrides all
        // of them.
        for (int i = flats.size() - 1; i >= 0; i--) { cmd.add("-R"); cmd.add(flats.get(i).toString()); }
        if (Files.exists(appFlat)) { cmd.add("-R"); cmd.add(appFlat.toString()); }
        run(cmd);

        // per-library R classes: the names of the library's own R.txt, with the ids of the app table
        Map<String, String> table = new LinkedHashMap<>();
        // An R.txt line "int[] styleable Foo { 0x0101, 0x7f040001 }" splits into four parts,
        // because the limit keeps the spaced value whole, and is stored under "styleable Foo".
        for (String line : Files.readAllLines(rTxt)) { String[] p = line.split(" ", 4); if (p.length == 4) table.put(p[1] + " " + p[2], line); }
        // aapt2 already writes R classes for the custom and extra packages, so they are skipped
        // here.
        skip.add(a.get("appPackage")); skip.addAll(extra);
        Map<String, Set<String>> libs = new TreeMap<>();
        for (Path d : mainDirs) {
            Path txt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
            // AARs without R.txt, with an empty R.txt, or without a manifest get no R class.
            if (!Files.isRegularFile(txt) || Files.size(txt) == 0 || !Files.isRegularFile(man)) continue;
            String pkg = manifestPackage(man);
            if (skip.contains(pkg)) continue;
            // AARs that share a package merge their names into one set and so into one R class.
            Set<String> names = libs.computeIfAbsent(pkg, k -> new TreeSet<>());
            // Only java type, resource type and name are kept; the library's own value is dropped
            // in favour of the linked table.
            for (String line : Files.readAllLines(txt)) { String[] p = line.split(" ", 4); if (p.length == 4) names.add(p[0] + " " + p[1] + " " + p[2]); }
        }
        for (var e : libs.entrySet()) writeR(rDir, e.getKey(), e.getValue(), table);

        // Robolectric reads these three keys (DefaultManifestFactory)
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk=" + apk.toAbsolutePath()
                + "\nandroid_custom_package=" + a.get("appPackage") + "\n");
        System.out.printf("AndroidRes: %d AARs (%d with res), %d library R classes, %d stable ids, %.1f s%n",
                mainAars.size() + testAars.size(), flats.size(), libs.size(), seen.size(), (System.currentTimeMillis() - t0) / 1000.0);
    }

    /**
     * Each library name takes its value from the app's linked R.txt; a name absent there becomes
     * 0, or "{ }" for an int[].
     */
    static void writeR(Path rDir, String pkg, Set<String> names, Map<String, String> table) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String n : names) {
            String[] p = n.split(" "); // int|int[] type name
            String line = table.get(p[1] + " " + p[2]);
            String value = line != null ? line.split(" ", 4)[3] : (p[0].equals("int[]") ? "{ }" : "0");
            // Grouping by resource type in a TreeMap makes the nested classes appear
            // alphabetically, with fields in the set's sorted order.
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                 .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java */\npackage " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        sb.append("}\n");
        // Package "com.x" is written to rDir/com/x/R.java.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static Path unpack(Path aar, Path classes) throws IOException {
        // Assumes a repository layout group/artifact/version/file.aar: ".../g/art/ver/art-ver.aar"
        // unpacks to aars/g_art-ver.
        Path ver = aar.getParent(), art = ver.getParent(), grp = art.getParent();
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(grp.getFileName() + "_" + name);
        // The .done marker is written only after a full unzip, so an interrupted unpack is wiped
        // and redone; patches made later by compileAarRes persist while the marker exists.
        if (!Files.exists(dir.resolve(".done"))) {
            wipe(dir);
            unzip(aar, dir, null);
            Files.writeString(dir.resolve(".done"), "");
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        // classes.jar is copied first, then the libs jars in name order; the later copy of an
        // entry replaces the earlier one.
        for (Path j : jars) unzip(j, classes, n -> !n.endsWith("module-info.class") && !n.equals("META-INF/MANIFEST.MF"));
        return dir;
    }

    static Path compileAarRes(Path dir) throws Exception {
        Path res = dir.resolve("res"), flat = dir.resolve("res.flat.zip");
        if (!Files.isDirectory(res) || !hasFiles(res)) return null;
        // An existing zip is reused, so the folder pruning and macro expansion below run only
        // before the first compile of an AAR.
        if (Files.exists(flat)) return flat;
        // aapt2 2.19 + framework API 29: drop -vNN folders above 29 (they use API 30+ framework resources)
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // Example: "values-v31" and "drawable-night-v30" match and are deleted;
                // "values-v21" stays.
                Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > 29) wipe(d);
            }
        }
        // aapt2 2.19 has no <macro>: expand each @macro/x into its value
        Map<String, String> macros = new HashMap<>();
        // Only macros whose body contains no '<' are recognised and removed.
        Pattern mp = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path x : xmls) {
            String t = Files.readString(x);
            if (!t.contains("<macro ")) continue;
            Matcher m = mp.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(x, mp.matcher(t).replaceAll(""));
        }
        if (!macros.isEmpty()) {
            Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
            for (Path x : xmls) {
                String t = Files.readString(x), u = t;
                // Up to five rounds allow macros that refer to other macros; unknown names are
                // left unchanged, and quoteReplacement keeps '$' and '\' in values literal.
                for (int i = 0; i < 5 && u.contains("@macro/"); i++)
                    u = use.matcher(u).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                if (!u.equals(t)) Files.writeString(x, u);
            }
        }
        run(List.of(a.get("aapt2"), "compile", "--dir", res.toString(), "-o", flat.toString()));
        return flat;
    }

    // a small "android" package holding the android.R.attr ids newer than API 29 (e.g. lStar), linked as a second -I
    static Path androidStub() throws Exception {
        Path apk = target.resolve("android-stub.apk");
        // Built once per target folder and reused afterwards.
        if (Files.exists(apk)) return apk;
        Path dir = target.resolve("android-stub");
        wipe(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Map<Integer, String> attrs = new TreeMap<>();
        // A null parent loader makes android.R$attr come from the androidAll jar, and
        // initialize=false only reads its constant fields.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(a.get("androidAll")).toUri().toURL()}, null)) {
            for (var f : Class.forName("android.R$attr", false, cl).getFields())
                if (f.getType() == int.class) { int v = f.getInt(null); if (v >= FIRST_NEW_ATTR && (v >>> 16) == 0x0101) attrs.put(v, f.getName()); }
        }
        StringBuilder decl = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        attrs.forEach((id, n) -> {
            decl.append("  <attr name=\"").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            // public.xml pins each declared attr to its id from the loaded android.R$attr.
            pub.append("  <public type=\"attr\" name=\"").append(n).append("\" id=\"").append(String.format("0x%08x", id)).append("\"/>\n");
        });
        Files.writeString(dir.resolve("res/values/attrs.xml"), decl + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of(a.get("aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // DOTALL with the lazy [^>]*? finds the package attribute anywhere inside the manifest
        // start tag, even across line breaks.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        // fail exits the process, so m.group(1) is never reached without a match.
        if (!m.find()) fail("no package= in " + manifest);
        return m.group(1);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading all of the merged output before waitFor prevents the tool from blocking on a
        // full pipe; the output is printed only when the exit code is nonzero.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) { System.err.println(out); fail(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + "), see its messages above"); }
    }

    /**
     * Exits with status 1, so no caller continues after it.
     */
    static void fail(String msg) { System.err.println("AndroidRes: ERROR: " + msg); System.exit(1); }

    static List<String> split(String s) {
        // Commas, colons and whitespace all separate items: "a, b:c" gives [a, b, c], and an empty
        // string gives an empty list.
        return Arrays.stream(s.split("[,:\\s]+")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    static List<Path> list(String file) throws IOException {
        Path f = Paths.get(file);
        // A missing list file means no AARs of that kind.
        if (!Files.exists(f)) return List.of();
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator)).filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * True if a regular file exists at any depth; a tree of empty folders counts as empty.
     */
    static boolean hasFiles(Path d) throws IOException { try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); } }

    static void wipe(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse path order deletes children before their parent folders.
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A null filter keeps every file entry; folder entries are skipped and their
                // parents are created per file instead.
                if (e.isDirectory() || (keep != null && !keep.test(e.getName()))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target folder are not written.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
