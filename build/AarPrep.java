// Build helper (run by exec-maven-plugin as a single-file Java program): unpacks the AARs, puts their classes on the
// class paths, patches their res for Debian's aapt v1, runs aapt over src/main/res + the AARs' res (R for the app
// packages and the libraries that read their own R, plus the resource apk) and writes Robolectric's test_config.
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main has to run before jetify, because main fills arg and jetify reads the repo path from it;
 * the other static methods take everything they need from their parameters.
 */
public class AarPrep {
    /**
     * Keys that are read: base (the project root holding src/main), out (the root for classes,
     * test-classes and the AAR work folders), appPackages (colon-separated) and repo.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; for example
        // a=b=c stores key a with value b=c.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        Path base = Paths.get(arg.get("base")), out = Paths.get(arg.get("out"));
        // aarDir gets one unpacked folder per AAR, and kotlinClasses gets a second copy of the
        // classes from every main AAR jar.
        Path aarDir = out.resolve("android/aar"), kotlinClasses = out.resolve("android/aar-classes");
        Path classes = out.resolve("classes"), testClasses = out.resolve("test-classes");
        List<String> pkgs = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // main is handled before test; the loop body shows that test AARs only put their classes
        // into test-classes and add no res folders or R packages.
        for (String kind : new String[]{"main", "test"}) {
            Path dir = out.resolve("aars/" + kind);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            // Sorting by path keeps the order of resDirs and pkgs the same on every run, whatever
            // order the directory listing returns.
            try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                // The jetified copy is written under aars/jetified and replaces aar for the rest
                // of the loop, so the stamp check below compares against the copy's timestamp.
                if (name.startsWith("bga-banner")) aar = jetify(aar, out.resolve("aars/jetified/" + name + ".aar"));
                Path to = aarDir.resolve(name);
                Path stamp = to.resolve(".done");
                // An AAR is extracted again when it has no stamp or its stamp is older than the
                // AAR; the old folder is deleted first so no stale files survive.
                if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                    deleteTree(to);
                    unzip(aar, to);
                    // res is patched only on a fresh extraction, and the patched files stay on
                    // disk under the stamp; the stamp is written last, so a run that fails part
                    // way extracts again next time.
                    if (Files.isDirectory(to.resolve("res"))) patchRes(to.resolve("res"));
                    Files.write(stamp, new byte[0]);
                }
                List<Path> jars = new ArrayList<>();
                if (Files.exists(to.resolve("classes.jar"))) jars.add(to.resolve("classes.jar"));
                if (Files.isDirectory(to.resolve("libs")))
                    try (Stream<Path> s = Files.list(to.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                for (Path jar : jars) {
                    // Main jars are unpacked into both classes and kotlinClasses, and test jars
                    // only into test-classes; later jars overwrite files of the same name.
                    if (kind.equals("main")) { unzip(jar, classes); unzip(jar, kotlinClasses); }
                    else unzip(jar, testClasses);
                }
                // Test AARs stop here: their res is not passed to aapt and their packages get no
                // R.
                if (kind.equals("test")) continue;
                if (Files.isDirectory(to.resolve("res"))) resDirs.add(to.resolve("res"));
                String pkg = manifestPackage(to.resolve("AndroidManifest.xml"));
                // A library gets its own R only when its manifest names a package, it has at least
                // one jar, and that first jar refers to a nested R class of that package.
                if (pkg != null && jars.size() > 0 && readsOwnR(jars.get(0), pkg)) pkgs.add(pkg);
            }
        }
        // App packages are appended after the library packages, and --extra-packages receives all
        // of them.
        for (String p : arg.get("appPackages").split(":")) pkgs.add(p);
        Path gen = out.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m puts R.java into package folders under -J, --auto-add-overlay lets the extra -S
        // folders add new resources, and -I resolves android: references against the framework
        // resources.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // Each AAR res folder goes after src/main/res as one more -S.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // -A is only passed for asset folders that exist.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (Files.isDirectory(out.resolve("assets"))) { cmd.add("-A"); cmd.add(out.resolve("assets").toString()); }
        // -J is where R.java is written, -F is the resource apk, and --extra-packages writes the
        // same R once per listed package.
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", out.resolve("android/resources.ap_").toString(),
                "--extra-packages", String.join(":", pkgs)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // When aapt exits non-zero the build stops with status 1 and no test_config is written;
        // inheritIO sends aapt's own messages to the build log.
        if (p.waitFor() != 0) { System.err.println("aapt failed"); System.exit(1); }
        // Robolectric reads this properties file from the test class path: the source manifest,
        // res and assets plus the apk just built, which also holds the AAR resources.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_resources=" + base.resolve("src/main/res"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_resource_apk=" + out.resolve("android/resources.ap_"),
                "android_custom_package=com.milanix.cn"));
    }

    /** Rewrites a support-library AAR to AndroidX with the Jetifier processor (a plugin dependency in the local repo). */
    static Path jetify(Path aar, Path to) throws Exception {
        // The jetified AAR is reused while it is at least as new as its input.
        if (Files.exists(to) && Files.getLastModifiedTime(to).compareTo(Files.getLastModifiedTime(aar)) >= 0) return to;
        Files.createDirectories(to.getParent());
        Path repo = Paths.get(arg.get("repo"));
        String[] jars = {"com/android/tools/build/jetifier/jetifier-processor/1.0.0-beta10", "com/android/tools/build/jetifier/jetifier-core/1.0.0-beta10",
                "org/ow2/asm/asm/8.0.1", "org/ow2/asm/asm-util/8.0.1", "org/ow2/asm/asm-commons/8.0.1", "org/ow2/asm/asm-tree/8.0.1",
                "org/ow2/asm/asm-analysis/8.0.1", "org/jdom/jdom2/2.0.6", "org/jetbrains/kotlin/kotlin-stdlib/1.3.71", "com/google/code/gson/gson/2.8.0"};
        List<URL> urls = new ArrayList<>();
        for (String j : jars) {
            String[] parts = j.split("/");
            // Maven repo layout: for the entry org/jdom/jdom2/2.0.6 the second-to-last and last
            // parts give the file name jdom2-2.0.6.jar inside that folder.
            urls.add(repo.resolve(j).resolve(parts[parts.length - 2] + "-" + parts[parts.length - 1] + ".jar").toUri().toURL());
        }
        // With the platform loader as parent, the jetifier classes and their dependencies load
        // only from these jars, not from this program's class path.
        ClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Class<?> parser = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
        // The config parser is a Kotlin object, so its INSTANCE field holds the receiver for
        // loadDefaultConfig.
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> companion = cl.loadClass("com.android.tools.build.jetifier.processor.Processor$Companion");
        Class<?> processor = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
        Class<?> configType = cl.loadClass("com.android.tools.build.jetifier.core.config.Config");
        Method create = companion.getMethod("createProcessor3$default", companion, configType, boolean.class, boolean.class,
                boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
        // invoke gets null as receiver because the method is static, and the Companion instance is
        // passed explicitly as the first argument.
        Object proc = create.invoke(null, processor.getField("Companion").get(null), config, false, false, false, false, false, null, 126, null);
        Object mapping = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping")
                .getConstructor(File.class, File.class).newInstance(aar.toFile(), to.toFile());
        // A FileMapping pairs the input AAR with the output path, and the one-element set makes
        // transform write only that file.
        processor.getMethod("transform", Set.class, boolean.class).invoke(proc, Collections.singleton(mapping), true);
        return to;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." found anywhere in the manifest text; a missing file or no
        // match gives null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static boolean readsOwnR(Path jar, String pkg) throws IOException {
        // Class files store referenced class names with slashes, so for a package com.foo.bar the
        // search text is com/foo/bar/R$, which matches any nested R class such as R$id.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // R.class and its nested classes are skipped, so only references from the
                // library's other classes count.
                if (!e.getName().endsWith(".class") || e.getName().equals(pkg.replace('.', '/') + "/R.class")
                        || e.getName().startsWith(pkg.replace('.', '/') + "/R$")) continue;
                // readAllBytes reads only the current zip entry, up to its end.
                byte[] b = z.readAllBytes();
                outer:
                for (int i = 0; i + needle.length <= b.length; i++) {
                    // On the first mismatching byte the scan moves to the next start position; a
                    // full match returns true at once.
                    for (int k = 0; k < needle.length; k++) if (b[i + k] != needle[k]) continue outer;
                    return true;
                }
            }
        }
        return false;
    }

    /** aapt v1 rejects some things aapt2 accepted in the AARs: patch them (only AAR res, never src/main/res). */
    static void patchRes(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
            // Resource folders with a -vN qualifier above 29 are deleted whole; for example
            // values-v31 goes and values-v21 stays.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
        }
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // The pattern also eats whitespace after the macro, so no blank line is left where it was
        // removed.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String t = read(f);
            Matcher m = macro.matcher(t);
            boolean found = false;
            // Macros from all XML files go into one map, and a later file with the same macro name
            // overrides an earlier one.
            while (m.find()) { macros.put(m.group(1), m.group(2)); found = true; }
            // Only files that defined macros are rewritten, with those definitions stripped out.
            if (found) Files.write(f, m.replaceAll("").getBytes(StandardCharsets.UTF_8));
        }
        // The second pass starts after all macros are known, so a reference resolves whatever file
        // defined it; each file is read again to see the first pass's writes.
        for (Path f : files) {
            String t = read(f), o = t;
            // Any folder whose name starts with values counts, such as values or values-v21.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // A short <id name="x"/> becomes the equivalent <item type="id" name="x"/>.
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Redeclared android: attributes lose their format; the next line covers the other
                // attribute order.
                t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // Percentage dimens become fraction items: <dimen name="x">50%</dimen> turns into
                // <item name="x" type="dimen" format="fraction">50%</item>.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // A bare android:lStar declaration becomes a local float attr named android_lStar.
                t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            } else {
                // Outside values folders, "@id/ references become "@+id/, so aapt creates the id
                // when no file defines it.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // Each @macro/name is replaced by its collected value; unknown names stay as written,
            // and quoteReplacement keeps any $ or \ in a value literal.
            Matcher mm = Pattern.compile("@macro/(\\w+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
            t = mm.appendTail(sb).toString();
            // Every android:lStar attribute is removed, together with the whitespace before it.
            t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Files are written only when a rule changed something, so untouched files keep their
            // timestamps.
            if (!t.equals(o)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // && binds before ||: folders are always skipped, and .kotlin_module entries are
                // skipped only when the target ends in test-classes.
                if (e.isDirectory() || e.getName().endsWith(".kotlin_module") && to.endsWith("test-classes")) continue;
                // Other META-INF entries only survive when unpacking into android/aar/; jar
                // manifests and signatures never reach the class folders.
                if (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module") && !to.toString().contains("android/aar/")) continue;
                Path p = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, as with ../ segments,
                // are skipped.
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                // Files.copy reads the stream only to the end of the current entry, and
                // REPLACE_EXISTING lets a later archive overwrite an earlier one.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Sorting in reverse puts children before their parents, so each folder is empty when it
        // is deleted; a path that does not exist is a no-op.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
